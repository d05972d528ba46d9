/*
 * Adds extra dex files to a class loader by reflection. It reads the loader's "pathList" object,
 * has that object build new element objects for the files through its own makeDexElements method,
 * then hands the resulting array to a helper together with the field name "dexElements".
 */
package android.support.multidex;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

final class b {
    // Appends the given dex files to the class loader's dexElements via reflection.
    static void b(ClassLoader loader, List<File> additionalClassPathEntries, File optimizedDirectory) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Object dexPathList = a_2.access$4500(loader, "pathList").get(loader);
        // The file list is copied into an ArrayList because makeDexElements is looked up with an
        // ArrayList parameter type, and the invoked method needs an argument of that type.
        a_2.access$5800(dexPathList, "dexElements", a(dexPathList, new ArrayList(additionalClassPathEntries), optimizedDirectory));
    }

    private static Object[] a(Object dexPathList, ArrayList<File> files, File optimizedDirectory) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (Object[]) a_2.access$5000(dexPathList, "makeDexElements", new Class[]{ArrayList.class, File.class})
                .invoke(dexPathList, files, optimizedDirectory);
    }
}
