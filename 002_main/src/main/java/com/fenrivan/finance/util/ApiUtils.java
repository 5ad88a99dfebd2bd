/*
 * Static helpers for calling an HTTP portal: makeSig signs parameters, buildQuery form-encodes
 * them, getConnection opens a configured connection, and getResponseAsString reads the reply. The
 * methods share no state, so the caller sets the order of calls.
 */
package com.fenrivan.finance.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * portal HTTP接口调用工具：签名、参数编码及请求收发
 */
public class ApiUtils {

    /**
     * 签名：参数按名称排序拼成 key=value&...，用 sigMethod(为空时取参数 sig_method)与密钥做Hmac，输出小写十六进制
     */
    public static String makeSig(Map<String, String> params, String secret, String sigMethod) {
        // When sigMethod is null, the algorithm comes from the sig_method entry, which is itself
        // part of the signed text. The name must be a JCA Mac algorithm such as HmacSHA256.
        String method = sigMethod != null ? sigMethod : params.get("sig_method");
        // TreeMap sorts keys in String order, so the signature does not depend on the input map's
        // order: {b=2, a=1} signs "a=1&b=2". Values are not URL-encoded here, and a null value is
        // written as "null".
        String text = new TreeMap<>(params).entrySet().stream()
                .map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        try {
            Mac mac = Mac.getInstance(method);
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), method));
            StringBuilder sig = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x gives two lowercase hex digits for every byte, negative ones included (-1
                // becomes ff), so a 32-byte HmacSHA256 result yields 64 characters.
                sig.append(String.format("%02x", b));
            }
            return sig.toString();
        } catch (GeneralSecurityException e) {
            // An unknown algorithm or a rejected key comes out as an unchecked exception, so
            // callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** 参数编码为 application/x-www-form-urlencoded 格式，无参数时返回null */
    public static String buildQuery(Map<String, String> params, String charset) {
        if (params == null || params.isEmpty()) {
            // Returns null rather than an empty string, so a caller can tell there is no body to
            // write.
            return null;
        }
        Charset cs = Charset.forName(charset);
        // Entries with null values are dropped, and the order follows the map's iteration order,
        // unlike makeSig; URLEncoder writes spaces as +.
        return params.entrySet().stream().filter(e -> e.getValue() != null)
                .map(e -> URLEncoder.encode(e.getKey(), cs) + "=" + URLEncoder.encode(e.getValue(), cs))
                .collect(Collectors.joining("&"));
    }

    /** 字符串转UTF-8字节 */
    public static byte[] convertBytes(String content) {
        return content.getBytes(StandardCharsets.UTF_8);
    }

    /** 打开连接并设置请求方式、Content-Type及其他请求头 */
    public static HttpURLConnection getConnection(URL url, String method, String ctype,
            Map<String, String> headerMap) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod(method);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", ctype);
        if (headerMap != null) {
            // These are applied after Content-Type, so a Content-Type entry in headerMap replaces
            // ctype.
            headerMap.forEach(conn::setRequestProperty);
        }
        return conn;
    }

    /** 读取响应内容(UTF-8) */
    public static String getResponseAsString(HttpURLConnection conn) throws IOException {
        // getInputStream throws IOException for an HTTP error status, so error bodies are not read
        // here; try-with-resources closes the stream either way.
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
