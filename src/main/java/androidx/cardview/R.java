package androidx.cardview;

/**
 * AndroidX CardView 资源类
 *
 * CardView 提供类似卡片的视图，具有可配置的圆角和阴影效果
 */
public final class R {

    private R() {}

    /**
     * 属性定义
     */
    public static final class attr {

        private attr() {}

        /**
         * CardView 样式资源
         */
        public static final int cardViewStyle = 0x7f03007f;

        /**
         * 卡片背景颜色
         */
        public static final int cardBackgroundColor = 0x7f030078;

        /**
         * 卡片圆角半径
         */
        public static final int cardCornerRadius = 0x7f030079;

        /**
         * 卡片阴影（海拔高度）
         */
        public static final int cardElevation = 0x7f03007a;

        /**
         * 卡片最大海拔高度
         */
        public static final int cardMaxElevation = 0x7f03007c;

        /**
         * 是否防止内部元素重叠圆角
         */
        public static final int cardPreventCornerOverlap = 0x7f03007d;

        /**
         * 是否使用兼容模式内边距
         */
        public static final int cardUseCompatPadding = 0x7f03007e;

        /**
         * 内边距总值
         */
        public static final int contentPadding = 0x7f0300d0;

        /**
         * 底部内边距
         */
        public static final int contentPaddingBottom = 0x7f0300d1;

        /**
         * 左侧内边距
         */
        public static final int contentPaddingLeft = 0x7f0300d2;

        /**
         * 右侧内边距
         */
        public static final int contentPaddingRight = 0x7f0300d3;

        /**
         * 顶部内边距
         */
        public static final int contentPaddingTop = 0x7f0300d4;
    }

    /**
     * 颜色定义
     */
    public static final class color {

        private color() {}

        /**
         * 深色模式背景色
         */
        public static final int cardview_dark_background = 0x7f05002c;

        /**
         * 浅色模式背景色
         */
        public static final int cardview_light_background = 0x7f05002d;

        /**
         * 阴影结束颜色
         */
        public static final int cardview_shadow_end_color = 0x7f05002e;

        /**
         * 阴影开始颜色
         */
        public static final int cardview_shadow_start_color = 0x7f05002f;
    }

    /**
     * 尺寸定义
     */
    public static final class dimen {

        private dimen() {}

        /**
         * 兼容模式阴影内缩
         */
        public static final int cardview_compat_inset_shadow = 0x7f060051;

        /**
         * 默认海拔高度
         */
        public static final int cardview_default_elevation = 0x7f060052;

        /**
         * 默认圆角半径
         */
        public static final int cardview_default_radius = 0x7f060053;
    }

    /**
     * 样式定义
     */
    public static final class style {

        private style() {}

        /**
         * 基础 CardView 样式
         */
        public static final int Base_CardView = 0x7f0f000f;

        /**
         * CardView 样式（默认主题）
         */
        public static final int CardView = 0x7f0f00e2;

        /**
         * CardView 深色主题样式
         */
        public static final int CardView_Dark = 0x7f0f00e3;

        /**
         * CardView 浅色主题样式
         */
        public static final int CardView_Light = 0x7f0f00e4;
    }

    /**
     * 样式属性定义（styleable）
     */
    public static final class styleable {

        private styleable() {}

        /**
         * CardView 属性数组
         */
        public static final int[] CardView = {
                0x0101013f, // android:minWidth
                0x01010140, // android:minHeight
                0x7f030078, // cardBackgroundColor
                0x7f030079, // cardCornerRadius
                0x7f03007a, // cardElevation
                0x7f03007c, // cardMaxElevation
                0x7f03007d, // cardPreventCornerOverlap
                0x7f03007e, // cardUseCompatPadding
                0x7f0300d0, // contentPadding
                0x7f0300d1, // contentPaddingBottom
                0x7f0300d2, // contentPaddingLeft
                0x7f0300d3, // contentPaddingRight
                0x7f0300d4  // contentPaddingTop
        };

        /**
         * android:minWidth 在 CardView 数组中的索引
         */
        public static final int CardView_android_minWidth = 0;

        /**
         * android:minHeight 在 CardView 数组中的索引
         */
        public static final int CardView_android_minHeight = 1;

        /**
         * cardBackgroundColor 在 CardView 数组中的索引
         */
        public static final int CardView_cardBackgroundColor = 2;

        /**
         * cardCornerRadius 在 CardView 数组中的索引
         */
        public static final int CardView_cardCornerRadius = 3;

        /**
         * cardElevation 在 CardView 数组中的索引
         */
        public static final int CardView_cardElevation = 4;

        /**
         * cardMaxElevation 在 CardView 数组中的索引
         */
        public static final int CardView_cardMaxElevation = 5;

        /**
         * cardPreventCornerOverlap 在 CardView 数组中的索引
         */
        public static final int CardView_cardPreventCornerOverlap = 6;

        /**
         * cardUseCompatPadding 在 CardView 数组中的索引
         */
        public static final int CardView_cardUseCompatPadding = 7;

        /**
         * contentPadding 在 CardView 数组中的索引
         */
        public static final int CardView_contentPadding = 8;

        /**
         * contentPaddingBottom 在 CardView 数组中的索引
         */
        public static final int CardView_contentPaddingBottom = 9;

        /**
         * contentPaddingLeft 在 CardView 数组中的索引
         */
        public static final int CardView_contentPaddingLeft = 10;

        /**
         * contentPaddingRight 在 CardView 数组中的索引
         */
        public static final int CardView_contentPaddingRight = 11;

        /**
         * contentPaddingTop 在 CardView 数组中的索引
         */
        public static final int CardView_contentPaddingTop = 12;
    }
}
