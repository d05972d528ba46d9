#!/usr/bin/env python3
"""Unpacks the AARs, then builds the resources: pins, R for each package, and the resource APK.

usage: python3 build/resources.py TARGET_DIR   (the pom runs it in generate-sources)

0. Each AAR in TARGET/aar-files: its classes.jar goes into TARGET/classes (the class path),
   its res/ and manifest to TARGET/aars/NAME for aapt.

1. Pins. Every resource defined under src/main/res that the first commit's
   R files give a value for, or whose value the code uses as a number, gets a <public> entry
   with that value. Where one name has two values, or one value two names, a number used in
   code wins, then the value of com.mivaro.mobile.msd, then the first package in name order.
   The pins go to TARGET/res/values/public_pins.xml beside a copy of src/main/res, so that
   they always match what is defined; TARGET/pins-dropped.txt lists what lost a conflict.
   A number that code uses and no R file names is pinned by hand, in values/public_<part>.xml:
   those entries come first.
   Ids that layouts make with @+id, or that code reads as R.id.X, are declared in
   TARGET/res/values/ids_generated.xml, since aapt pins only declared ids: parts write no ids file.
2. aapt makes R.java for the app's package and each package in R_PACKAGES, and the APK.
3. com/android/tools/test_config.properties tells Robolectric where the APK, manifest and
   assets are.
"""
import collections
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile
from xml.etree import ElementTree as ET

APP_PACKAGE = "com.mivaro.mobile.msd"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# the packages that the code imports an R from, or uses its own R in
R_PACKAGES = """
com.example.shz.zxing_library com.example.ui com.mivaro.ar.storear com.mivaro.dl.ebuy.dynamicload
com.mivaro.epa_plugin com.mivaro.mobile com.mivaro.mobile.advancedauth com.mivaro.mobile.components
com.mivaro.mobile.ebuy.member com.mivaro.mobile.epa.NetworkKits.net com.mivaro.mobile.epa.accountmodule
com.mivaro.mobile.epa.paypwdmanager com.mivaro.mobile.epa.primaryrealname com.mivaro.mobile.epa.rxdcommonsdk
com.mivaro.mobile.epa.rxdmainsdk com.mivaro.mobile.epa.snbank com.mivaro.mobile.epa.sncard
com.mivaro.mobile.faceid com.mivaro.mobile.login com.mivaro.mobile.msd.common.custom.view
com.mivaro.mobile.msd.detail com.mivaro.mobile.msd.display.channel com.mivaro.mobile.msd.display.search
com.mivaro.mobile.msd.interestpoint com.mivaro.mobile.msd.myebuy.logserver com.mivaro.mobile.msd.serve
com.mivaro.mobile.msd.transcart com.mivaro.mobile.pagerule com.mivaro.mobile.paysdk
com.mivaro.mobile.paysdk.kernel com.mivaro.mobile.paysdk.pay com.mivaro.mobile.rechargepaysdk.pay
com.mivaro.mobile.share com.mivaro.mobile.transfersdk.pay com.mivaro.mobile.ucwv com.mivaro.snimagesearchsdk
""".split()
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "attr": "attr", "bool": "bool", "integer": "integer", "array": "array",
              "string-array": "array", "integer-array": "array", "plurals": "plurals",
              "drawable": "drawable", "fraction": "fraction"}
SRC = "src/main/java"
RES = "src/main/res"


def manual_pins(res):
    """{(type, name): value} of the <public> entries that a part wrote itself (public_<part>.xml)."""
    pins = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        for el in ET.parse(path).getroot().iter("public"):
            pins[(el.get("type"), el.get("name"))] = int(el.get("id"), 0)
    return pins


def ids_to_declare(res):
    """Ids that layouts make with @+id or code reads as R.id.X, and no values file declares.

    aapt pins only ids declared as <item type="id">, so these get such an item, generated."""
    declared, wanted = set(), set()
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        with open(path, encoding="utf-8", errors="replace") as f:
            text = f.read()
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            declared.update(re.findall(r'<item[^>]*type="id"[^>]*name="([\w.]+)"', text))
            declared.update(re.findall(r'<item[^>]*name="([\w.]+)"[^>]*type="id"', text))
        wanted.update(re.findall(r'"@\+id/([\w.]+)"', text))
    for root in (SRC, "stubs"):
        for path in glob.glob(root + "/**/*.*", recursive=True):
            if path.endswith((".java", ".kt")) and not re.match(r"R(\$\w+)?\.java$", os.path.basename(path)):
                with open(path, encoding="utf-8", errors="replace") as f:
                    wanted.update(re.findall(r"\bR\.id\.(\w+)", f.read()))
    return sorted(wanted - declared)


def defined_resources(res_dirs):
    """(type, name) of every resource defined in these res folders."""
    found = set()
    for res in res_dirs:
        for folder in sorted(os.listdir(res)) if os.path.isdir(res) else []:
            rtype = folder.split("-")[0]
            path = os.path.join(res, folder)
            for f in sorted(os.listdir(path)):
                full = os.path.join(path, f)
                if rtype == "values":
                    if not f.endswith(".xml"):
                        continue
                    root = ET.parse(full).getroot()
                    for el in root.iter():
                        name = el.get("name")
                        if name is None:
                            continue
                        if el.tag == "item" and el.get("type"):
                            found.add((el.get("type"), name))
                        elif el.tag in VALUE_TAGS and el.tag != "attr":
                            found.add((VALUE_TAGS[el.tag], name))
                        elif el.tag == "attr" and not name.startswith("android:"):
                            found.add(("attr", name))
                else:
                    found.add((rtype, f.split(".")[0]))
                    if f.endswith(".xml"):
                        with open(full, encoding="utf-8", errors="replace") as x:
                            for m in re.finditer(r'"@\+id/([\w.]+)"', x.read()):
                                found.add(("id", m.group(1)))
    return found


def first_commit_values():
    """{(type, name): {package: value}} from the first commit's R files."""
    values = collections.defaultdict(dict)
    for path in glob.glob(SRC + "/**/R*.java", recursive=True):
        m = re.match(r"R(?:\$(\w+))?\.java$", os.path.basename(path))
        if not m:
            continue
        with open(path, encoding="utf-8") as f:
            text = f.read()
        pkg = re.search(r"^package\s+([\w.]+)", text, re.M).group(1)
        if m.group(1):
            blocks = [(m.group(1), text)]
        else:
            blocks = [(b.group(1), b.group(2)) for b in
                      re.finditer(r"class (\w+)\s*\{(.*?)\n\s*\}", text, re.S)]
        for rtype, body in blocks:
            if rtype == "styleable":
                continue
            for fm in re.finditer(r"\bint\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", body):
                value = int(fm.group(2), 0)
                if value >> 24 == 0x7F:
                    values[(rtype, fm.group(1))][pkg] = value
    return values


def numbers_in_code():
    used = set()
    for path in glob.glob(SRC + "/**/*.*", recursive=True):
        if not path.endswith((".java", ".kt")) or re.match(r"R(\$\w+)?\.java$", os.path.basename(path)):
            continue
        with open(path, encoding="utf-8", errors="replace") as f:
            text = f.read()
        for m in re.finditer(r"\b(21[0-9]{8}|0x7[fF][0-9a-fA-F]{6})\b", text):
            used.add(int(m.group(1), 0))
    return used


def choose_pins(defined, values, used, manual):
    def rank(pkg, value):
        return (0 if value in used else 1, 0 if pkg == APP_PACKAGE else 1, pkg)

    candidates = {}
    for key in sorted(defined):
        if key in manual:
            candidates[key] = [("", manual[key])]
        elif key in values:
            candidates[key] = sorted(values[key].items(), key=lambda pv: rank(*pv))
    # one type byte a type: the one that the weightiest values have (code, then the app's R)
    type_byte = collections.defaultdict(collections.Counter)
    for (rtype, _), cands in candidates.items():
        for pkg, value in cands:
            used_rank, app_rank, _ = rank(pkg, value)
            type_byte[rtype][value >> 16] += (10 ** 9 if not pkg else 1000000 if not used_rank
                                              else 1000 if not app_rank else 1)
    taken, byte_of = set(), {}
    for rtype in sorted(type_byte, key=lambda t: -max(type_byte[t].values())):
        for b, _ in sorted(type_byte[rtype].items(), key=lambda bc: -bc[1]):
            if b not in taken:
                byte_of[rtype] = b
                taken.add(b)
                break
    pins, owner, dropped = {}, {v: k for k, v in manual.items()}, []
    order = sorted(candidates.items(), key=lambda kc: (rank(*kc[1][0]), kc[0]))
    for key, cands in order:
        if key in manual:
            continue
        for pkg, value in cands:
            if byte_of.get(key[0]) == value >> 16 and value not in owner:
                pins[key] = value
                owner[value] = key
                break
        else:
            dropped.append("%s/%s %s" % (key[0], key[1], ", ".join("%s=0x%08x" % c for c in cands)))
    return pins, dropped


def unpack_aars(target):
    classes = os.path.join(target, "classes")
    for aar in sorted(glob.glob(os.path.join(target, "aar-files", "*.aar"))):
        out = os.path.join(target, "aars", os.path.basename(aar)[:-4])
        stamp = os.path.join(out, ".unpacked")
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
            continue
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == "AndroidManifest.xml" or name.startswith("res/"):
                    z.extract(name, out)
                elif name == "classes.jar":
                    z.extract(name, out)
                    with zipfile.ZipFile(os.path.join(out, name)) as jar:
                        jar.extractall(classes, [n for n in jar.namelist() if not n.startswith("META-INF/")])
        open(stamp, "w").close()


def main():
    target = os.path.abspath(sys.argv[1])
    unpack_aars(target)
    aars = [os.path.join(target, "aars", os.path.basename(a)[:-4], "res")
            for a in sorted(glob.glob(os.path.join(target, "aar-files", "*.aar")))]
    aars = [d for d in aars if os.path.isdir(d) and os.listdir(d)]
    res_copy = os.path.join(target, "res")
    shutil.rmtree(res_copy, ignore_errors=True)
    if os.path.isdir(RES):
        shutil.copytree(RES, res_copy)
    os.makedirs(os.path.join(res_copy, "values"), exist_ok=True)

    with open(os.path.join(res_copy, "values", "ids_generated.xml"), "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name in ids_to_declare(RES):
            f.write('    <item type="id" name="%s" />\n' % name)
        f.write("</resources>\n")
    defined = defined_resources([res_copy])
    pins, dropped = choose_pins(defined, first_commit_values(), numbers_in_code(), manual_pins(RES))
    with open(os.path.join(res_copy, "values", "public_pins.xml"), "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for (rtype, name), value in sorted(pins.items(), key=lambda kv: kv[1]):
            f.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (rtype, name, value))
        f.write("</resources>\n")
    with open(os.path.join(target, "pins-dropped.txt"), "w", encoding="utf-8") as f:
        f.write("\n".join(dropped) + "\n")

    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = [p for p in R_PACKAGES if p != APP_PACKAGE]
    for aar in aars:
        manifest = os.path.join(os.path.dirname(aar), "AndroidManifest.xml")
        if os.path.exists(manifest):
            extra.append(ET.parse(manifest).getroot().get("package"))
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-J", gen, "-F", apk,
           "--extra-packages", ":".join(sorted(set(extra))), "-S", res_copy]
    for aar in aars:
        cmd += ["-S", aar]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    subprocess.run(cmd, check=True)

    config = os.path.join(target, "classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % os.path.abspath("src/main/assets"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
