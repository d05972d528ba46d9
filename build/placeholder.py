#!/usr/bin/env python3
"""Writes placeholder art: a small PNG of one solid colour a file.

usage: python3 build/placeholder.py [--color RRGGBB] [--size WxH] res/drawable/NAME.png ...
Without --color, each name gets its own colour (from a hash of the name), dark enough for
white text and light enough to tell from black.
"""
import argparse
import hashlib
import os
import struct
import zlib


def colour_of(name):
    h = hashlib.md5(name.encode()).digest()
    return tuple(60 + b % 140 for b in h[:3])


def png(width, height, rgb):
    row = b"\x00" + bytes(rgb) * width
    raw = row * height

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--color")
    ap.add_argument("--size", default="24x24")
    ap.add_argument("files", nargs="+")
    args = ap.parse_args()
    width, height = (int(x) for x in args.size.split("x"))
    for path in args.files:
        name = os.path.basename(path).split(".")[0]
        rgb = bytes.fromhex(args.color) if args.color else colour_of(name)
        os.makedirs(os.path.dirname(path) or ".", exist_ok=True)
        with open(path, "wb") as f:
            f.write(png(width, height, rgb))


if __name__ == "__main__":
    main()
