/*
 * Abstract base for parsed results: subclasses read a JSONObject in paser, fill status (default
 * 200), message and Code, and return the result.
 */
package com.torvatro.sns.async.common;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 类名 ：PResponse.java<br>
 * 功能描述 : 数据解析结果对象基类<br>
 */
public abstract class PResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /**HTTP状态码，默认200*/
    public int status=200;
    /**提示信息*/
    public String message;
    /**返回码*/
    public int Code;
    
    public abstract PResponse paser(JSONObject json);
    
}
