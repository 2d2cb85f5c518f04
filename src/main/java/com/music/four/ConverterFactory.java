/*
 * Converter factory for a Retrofit-style client. Parameters whose type is RequestBody or a subtype
 * pass through unchanged. Endpoints returning ResponseBody get either a buffering or a streaming
 * converter, chosen by MethodAnnotation. Void and Kotlin Unit results close the body and discard
 * it. Any other type gets null so other factories can handle it. Once the Unit class fails to
 * load, completableAvailable is cleared and later calls skip that check. Each converter is a
 * stateless singleton.
 */
package com.music.four;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import kotlin.Unit;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 默认转换器工厂
 * <p>
 * 作用：
 * - 负责 RequestBody 请求体转换
 * - 负责 ResponseBody 响应体解析
 * - 控制 Void / Unit / 流式响应 行为
 */

public final class ConverterFactory extends Converter.Factory {

    /** 是否支持 Unit 类型转换 */
    public boolean completableAvailable = true;

    /**
     * 请求体转换器
     * 负责将 RequestBody 转换为网络请求体
     */
    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {

        // 如果类型是 RequestBody 或其子类
        // 直接使用空转换器（不处理、不加工）
        if (RequestBody.class.isAssignableFrom(Types.getRawType(type))) {
            // The raw type is checked, so generic and subclass types of RequestBody also match.
            return RequestBodyConverter.INSTANCE;
        }

        // 其他类型交给其他 Converter 处理
        return null;
    }

    /**
     * 响应体转换器
     * 负责将 ResponseBody 转换为接口返回类型
     */
    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {

        // 1. 接口直接返回 ResponseBody
        if (type == ResponseBody.class) {

            // 是否使用流式响应
            return Types.containsAnnotation(annotations, MethodAnnotation.class)
                    ? StreamingResponseBodyConverter.INSTANCE  // 大文件不读内存
                    : BufferingResponseBodyConverter.INSTANCE;
        }

        // 2. 接口返回 Void → 忽略响应体
        if (type == Void.class) {
            // The body is closed inside the converter, so callers never see it.
            return VoidResponseBodyConverter.INSTANCE;
        }

        // 3. 兼容 Kotlin Unit
        if (completableAvailable) {
            // Referencing Unit.class loads the Kotlin class. If Kotlin is absent this throws
            // NoClassDefFoundError, which is caught once and turns the check off for later calls.
            try {
                if (type == Unit.class) {
                    return UnitResponseBodyConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError ignored) {
                // Kotlin Unit 不存在，跳过
                completableAvailable = false;
            }
        }

        // Null means this factory does not handle the type.
        return null;
    }

    // ==================================================
    // RequestBody → RequestBody
    // 不做任何转换，直接原样附加
    // ==================================================
    public static final class RequestBodyConverter implements Converter<RequestBody, RequestBody> {
        /**
         * The converter holds no state, so one shared instance serves every call.
         */
        public static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        @Override
        public RequestBody convert(RequestBody value) {
            // 请求体本身就是 RequestBody，无需转换
            return value;
        }
    }

    // ==================================================
    // ResponseBody → ResponseBody
    // 将响应体完整读入内存后关闭原响应体
    // ==================================================
    public static final class BufferingResponseBodyConverter implements Converter<ResponseBody, ResponseBody> {
        public static final BufferingResponseBodyConverter INSTANCE = new BufferingResponseBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            try {
                // The finally block closes the original stream even when buffering throws; on
                // success only the buffered copy is returned.
                return Types.buffer(value);
            } finally {
                value.close();
            }
        }
    }

    public static final class StreamingResponseBodyConverter implements Converter<ResponseBody, ResponseBody> {
        /**
         * The same unclosed body is returned, so whoever receives it must close it.
         */
        public static final StreamingResponseBodyConverter INSTANCE = new StreamingResponseBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) {
            return value;
        }
    }

    // ==================================================
    // ResponseBody → Void
    // 忽略响应内容，用于不需要返回值的请求
    // ==================================================
    public static final class VoidResponseBodyConverter implements Converter<ResponseBody, Void> {
        public static final VoidResponseBodyConverter INSTANCE = new VoidResponseBodyConverter();

        @Override
        public Void convert(ResponseBody value) {
            value.close();   // 关闭流，释放资源
            return null;
        }
    }

    // ==================================================
    // ResponseBody → Unit（Kotlin 专用）
    // ==================================================
    public static final class UnitResponseBodyConverter implements Converter<ResponseBody, Unit> {
        public static final UnitResponseBodyConverter INSTANCE = new UnitResponseBodyConverter();

        @Override
        public Unit convert(ResponseBody value) {
            // Closes the body and returns the Unit singleton instead of null, which is what Kotlin
            // callers expect.
            value.close();
            return Unit.INSTANCE;
        }
    }

    // ==================================================
    // 通用对象转 String 转换器
    // ==================================================
    public static final class ToStringConverter implements Converter<Object, String> {
        /**
         * Calling this with a null value throws NullPointerException from toString.
         */
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public String convert(Object value) {
            // 任意对象转字符串
            return value.toString();
        }
    }
}
