package com.zalvaza.sdk.transform;

/**
 * 将 data 当中的字节进行转换
 */
public interface ByteTransform {

    /**
     * @param data 需要转码的数据
     * @param flag 转换方式
     */
    byte[] transform(byte[] data, int flag);

}
