/*
 * Adds shared client fields and an MD5 signature to outgoing POST form requests and GET requests
 * before passing them down the OkHttp chain. For both methods it collects the device type, app
 * version, channel, device id, a millisecond timestamp and, when present, the user token. It
 * merges these with the request's own parameters, sorts them with sortMapByKey and hashes the
 * joined text together with Constant.SECRET and the URL's encoded path. POST form bodies are
 * rebuilt, while GET requests get the fields as query parameters; other requests proceed as they
 * came.
 */
package com.obdelia.audio.retrofit;

import android.text.TextUtils;

import com.obdelia.audio.application.TCApplication;
import com.obdelia.audio.constants.Constant;
import com.obdelia.audio.utils.MD5;
import com.obdelia.audio.utils.PackageUtils;
import com.obdelia.audio.utils.PhoneUtils;

import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class UserAgentInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // The builder starts as a copy of the request, and builderUrl starts from the original
        // URL, so existing query parameters stay in place and the new ones are appended after
        // them.
        Request.Builder builder = originalRequest.newBuilder();
        HttpUrl.Builder builderUrl = originalRequest.url().newBuilder();

        // Only form-encoded POST bodies are changed; a POST with any other body type falls through
        // to the final proceed with its body untouched.
        if (TextUtils.equals("POST", originalRequest.method())) {
            RequestBody requestBody = originalRequest.body();
            if (requestBody instanceof FormBody) {
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                bodyBuilder.add("device_type", "android");
                String version = PackageUtils.getVersionName(TCApplication.getInstance());
                bodyBuilder.add("version", version);
                String platform = TCApplication.getInstance().getChannel();
                bodyBuilder.add("platform", platform);
                String device_id = PhoneUtils.getUniqueId(TCApplication.getInstance());
                bodyBuilder.add("device_id", device_id);
                String time = String.valueOf(System.currentTimeMillis());
                // The timestamp is both sent and signed, so the token differs on every request
                // even when the other fields are the same.
                bodyBuilder.add("time", time);

                String user_token = Constant.TOKEN;
                if (!TextUtils.isEmpty(user_token)) {
                    bodyBuilder.add("user_token", user_token);
                }
                // parameterMap holds only the values that go into the signature; it always has at
                // least device_type, so sortMapByKey never returns null for it.
                Map<String, String> parameterMap = new HashMap<>();


                parameterMap.put("device_type", "android");
                parameterMap.put("platform", platform);
                parameterMap.put("version", version);
                parameterMap.put("device_id", device_id);
                parameterMap.put("time", time);
                if (!TextUtils.isEmpty(user_token)) {
                    parameterMap.put("user_token", user_token);
                }

                FormBody originalBody = (FormBody) originalRequest.body();
                StringBuffer sb = new StringBuffer();
                // Request fields are put after the common ones, so a request field with the same
                // name replaces the common value in the signature, and for a name repeated in the
                // body only its last value is signed.
                for (int i = 0; i < originalBody.size(); i++) {
                    parameterMap.put(originalBody.name(i), originalBody.value(i));
                }
                Map<String, String> sortMap = sortMapByKey(parameterMap);
                // Each sorted entry is joined as key, value, "|": for example {time=5, a=1}
                // becomes "a1|time5|", and then the secret and an encoded path such as "/api/x"
                // are appended before hashing.
                for (Map.Entry<String, String> stringStringEntry : sortMap.entrySet()) {
                    sb.append(stringStringEntry.getKey() + stringStringEntry.getValue() + "|");
                }
                bodyBuilder.add("token", MD5.getMD5(sb.append(Constant.SECRET).append(originalRequest.url().encodedPath()).toString()));
                RequestBody newFormBody = bodyBuilder.build();
                // bodyToString gives the original body's encoded "name=value&..." text; the added
                // fields and token follow after an "&", which is left out when the original body
                // is empty.
                String parameter = bodyToString(requestBody);
                parameter += (parameter.length() > 0 ? "&" : "") + bodyToString(newFormBody);
                // The merged text is no longer a FormBody, so it is sent as a raw body with an
                // explicit form content type.
                RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), parameter);
                builder.post(body);
            }
        }

        //Get请求
        if ("GET".equals(originalRequest.method())) {
            HttpUrl httpUrl = originalRequest.url();
            builderUrl.addEncodedQueryParameter("device_type", "android");
            String version = PackageUtils.getVersionName(TCApplication.getInstance());
            builderUrl.addEncodedQueryParameter("version", version);
            String platform = TCApplication.getInstance().getChannel();
            builderUrl.addEncodedQueryParameter("platform", platform);
            String device_id = PhoneUtils.getUniqueId(TCApplication.getInstance());
            builderUrl.addEncodedQueryParameter("device_id", device_id);
            String time = String.valueOf(System.currentTimeMillis());
            builderUrl.addEncodedQueryParameter("time", time);
            String user_token = Constant.TOKEN;
            if (!TextUtils.isEmpty(user_token)) {
                builderUrl.addEncodedQueryParameter("user_token", user_token);
            }
            Map<String, String> parameterMap = new HashMap<>();
            parameterMap.put("device_type", "android");
            parameterMap.put("platform", platform);
            parameterMap.put("version", version);
            parameterMap.put("device_id", device_id);
            parameterMap.put("time", time);
            if (!TextUtils.isEmpty(user_token)) {
                parameterMap.put("user_token", user_token);
            }
            StringBuffer sb = new StringBuffer();
            // queryParameter returns the first value for a name, so a repeated query name signs
            // only its first value; the fields added to builderUrl are not in httpUrl and come
            // only from parameterMap.
            for (String key : httpUrl.queryParameterNames()) {
                parameterMap.put(key, httpUrl.queryParameter(key));
            }
            Map<String, String> sortMap = sortMapByKey(parameterMap);
            for (Map.Entry<String, String> stringStringEntry : sortMap.entrySet()) {
                sb.append(stringStringEntry.getKey() + stringStringEntry.getValue() + "|");
            }
            // The signature uses the original URL's encoded path, which the added query parameters
            // do not change.
            builderUrl.addEncodedQueryParameter("token", MD5.getMD5(sb.append(Constant.SECRET).append(httpUrl.encodedPath()).toString()));
            builder.url(builderUrl.build());
            originalRequest = builder.build();
            return chain.proceed(originalRequest);
        }
        // Reached for POST and for every method other than GET; for a form POST the builder
        // already carries the rebuilt body.
        return chain.proceed(builder.url(originalRequest.url()).build());
    }

    /**
     * Copies the entries into a TreeMap ordered by String.compareTo, which is case-sensitive, so
     * "B" sorts before "a"; returns null instead of a map for null or empty input.
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        Map<String, String> sortMap = new TreeMap(new Comparator<String>() {
            public int compare(String key1, String key2) {
                return key1.compareTo(key2);
            }
        });

        sortMap.putAll(map);

        return sortMap;
    }

    /**
     * Serialises the body into an okio Buffer and reads it back as UTF-8; a null body gives an
     * empty string.
     */
    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }


}
