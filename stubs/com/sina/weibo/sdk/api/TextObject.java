// Stand-in for the Weibo SDK's TextObject: the text of a Weibo share (field g, as the code uses it).
package com.sina.weibo.sdk.api;

public class TextObject {
    public String g;
}
