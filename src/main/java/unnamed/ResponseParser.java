/*
 * Contract for turning a server JSON object into a PResponse.
 */
package unnamed;

import com.torvatro.sns.async.common.PResponse;

import org.json.JSONObject;

/**
 * 响应结果解析器接口
 * 负责把服务器返回的json数据解析成java对象
 *
 */
public interface ResponseParser {
    PResponse parse(final JSONObject json);
}
