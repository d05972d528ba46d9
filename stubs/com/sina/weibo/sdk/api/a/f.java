// Stand-in for the Weibo SDK's share request, under the obfuscated name the code imports
// (com.sina.weibo.sdk.api.a.f): a = the transaction id, c = the message.
package com.sina.weibo.sdk.api.a;

public class f {
    public String a;
    public com.sina.weibo.sdk.api.b c;
}
