// Stand-in for the obfuscated ARouter injector type the code imports
// (com.alibaba.android.arouter.facade.template.g): the real ISyringe, so that ARouter's own
// autowiring finds the generated X$$ARouter$$Autowired classes that implement it.
package com.alibaba.android.arouter.facade.template;

public interface g extends ISyringe {
}
