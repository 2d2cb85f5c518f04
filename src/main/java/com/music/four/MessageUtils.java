package com.music.four;

import android.os.Message;

/**
 * Message工具类
 * <p>
 * 作用：
 * 1. 快速创建Handler所需的Message对象
 * 2. 简化Message初始化代码
 */
public class MessageUtils {

    /**
     * 创建带 what 标识的 Message
     * 作用：快速构建 Message 对象
     *
     * @param what 消息标识
     * @return Message
     */
    public static Message obtainMessage(int what) {
        // 从消息池获取（复用）
        Message message = Message.obtain();
        // The message may come from the shared pool. Callers should not keep it after it has been
        // sent.
        message.what = what;
        return message;
    }

    /**
     * 消息回调接口
     *
     * 作用：
     * 统一处理 Message 回调
     */
    public interface Callback {
        /**
         * 接收消息
         *
         * @param message 消息对象
         */
        void onMessage(Message message);
    }
}
