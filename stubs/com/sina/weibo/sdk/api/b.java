// Stand-in for the Weibo SDK's multi-part share message, under the obfuscated name the code
// imports (com.sina.weibo.sdk.api.b): a = its text, b = its picture.
package com.sina.weibo.sdk.api;

public class b {
    public TextObject a;
    public ImageObject b;
}
