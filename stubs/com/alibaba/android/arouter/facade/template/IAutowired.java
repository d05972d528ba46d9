// Stand-in for the injector type IAutowired that some generated X$$ARouter$$Autowired classes
// implement; the registry's ARouter calls it ISyringe, so this is the real ISyringe under that name.
package com.alibaba.android.arouter.facade.template;

public interface IAutowired extends ISyringe {
}
