/*
 * Holds the parameters of one ad request (unit id, size, position, intervals and user id), which
 * only the nested Builder can create because the constructor is private. The ad wrappers clone a
 * slot once per platform config and overwrite the clone's unit id, so the caller's slot keeps its
 * own.
 */
package com.zalvaza.ad.sdk;

public class ZUAdSlot implements Cloneable {
    /** 广告单元ID */
    public String adUnitId;

    /** 期望广告的高度 */
    public int height;

    public int intervals;

    /** banner广告条距离屏幕左侧的距离 */
    public int left;
    public int top;
    public String userId;
    public int width;

    @Override
    public Object clone() {
        ZUAdSlot adSlot = null;
        try {
            // Object.clone makes a field-by-field copy, and every field is a primitive or a
            // String, so reassigning a field on the copy never changes the source.
            adSlot = (ZUAdSlot) super.clone(); // 创建一个新对象
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return adSlot;
    }

    private ZUAdSlot() {
    }

    public static class Builder {
        /**
         * A Builder owns one slot, and build returns that same object on every call, so a setter
         * called after build still changes a slot already handed out.
         */
        private final ZUAdSlot slot = new ZUAdSlot();

        public ZUAdSlot build() {
            return slot;
        }

        /**
         * 广告单元ID
         *
         * @param adUnitId AD广告id
         */
        public Builder setAdUnitId(String adUnitId) {
            slot.adUnitId = adUnitId;
            return this;
        }

        /**
         * 期望广告的高度
         *
         * @param height 期望广告的高度
         */
        public Builder setHeight(int height) {
            slot.height = height;
            return this;
        }

        public Builder setIntervals(int intervals) {
            slot.intervals = intervals;
            return this;
        }

        public Builder setLeft(int left) {
            slot.left = left;
            return this;
        }

        public Builder setTop(int top) {
            slot.top = top;
            return this;
        }

        /**
         * 设置用户id
         */
        public Builder setUserId(String userId) {
            slot.userId = userId;
            return this;
        }

        /**
         * 期望广告的宽度
         *
         * @param width 期望广告的宽度
         */
        public Builder setWidth(int width) {
            slot.width = width;
            return this;
        }
    }
}
