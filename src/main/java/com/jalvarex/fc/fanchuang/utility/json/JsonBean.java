package com.jalvarex.fc.fanchuang.utility.json;

import java.util.Map;

/**
 * 该接口应该由实体类实现
 */
public interface JsonBean {

    /**
     * 在子类中重写该方法，返回属性名到json键名的映射，供JZLoader解析时使用
     * @return
     */
    Map<String, String> getNameMap();
}
