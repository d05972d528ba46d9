// Stand-in for a text helper of the repackaged httpmime that the code imports
// (org.apache.httplib.entity.mime.b.b). The callers use only a(text), to tell an empty text (or
// none) from one to use.
package org.apache.httplib.entity.mime.b;

public class b {

    public static boolean a(String text) {
        return text == null || text.length() == 0;
    }
}
