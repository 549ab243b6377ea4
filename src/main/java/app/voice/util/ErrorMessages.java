/*
 * Maps a numeric recognition error code to a fixed user-facing message string through a single
 * switch; codes without a case get the default message. The negative codes -10009 to -10001 each
 * have their own text, while the positive codes come in thousand-based groups where neighbouring
 * codes often share one literal.
 */
package app.voice.util;

public class ErrorMessages {

    /**
     * A pure lookup with no side effects. It never returns null, because each case and the default
     * assign errorMessage before breaking.
     */
    public static String getErrorMessage(int errorCode) {
        String errorMessage;
        switch (errorCode) {
            case -10009:
                errorMessage = "\u79bb\u7ebf\u8bed\u97f3\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5";
                break;
            case -10008:
                errorMessage = "\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u66f4\u65b0\u79bb\u7ebf\u8bed\u97f3\u5305\u8bd5\u8bd5";
                break;
            case -10007:
                errorMessage = "\u7f51\u7edc\u4e0d\u7ed9\u529b";
                break;
            case -10006:
                errorMessage = "\u5f55\u97f3\u670d\u52a1\u5df2\u88ab\u5360\u7528\uff0c\u8bf7\u7a0d\u540e";
                break;
            case -10005:
                errorMessage = "\u79bb\u7ebf\u8bed\u97f3\u5f15\u64ce\u672a\u88ab\u521d\u59cb\u5316";
                break;
            case -10004:
                errorMessage = "\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u4e0b\u8f7d\u79bb\u7ebf\u8bed\u97f3\u5305\u8bd5\u8bd5";
                break;
            case -10003:
                errorMessage = "\u6ca1\u6709\u68c0\u6d4b\u5230\u6709\u6548\u58f0\u97f3";
                break;
            case -10002:
                errorMessage = "\u8bed\u97f3\u8bc6\u522b\u4fe1\u606f\u9519\u8bef";
                break;
            case -10001:
                errorMessage = "\u8bed\u97f3\u914d\u7f6e\u9519\u8bef";
                break;
            // Code 1000 has its own message, while 1001 through 1009 all share the next one.
            case 1000:
                errorMessage = "\u7f51\u7edc\u672a\u8fde\u63a5,\u8bf7\u68c0\u67e5";
                break;
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1006:
            case 1007:
            case 1008:
            case 1009:
                errorMessage = "\u7f51\u7edc\u4e0d\u7ed9\u529b,\u518d\u8bd5\u4e00\u6b21";
                break;
            case 2000:
                errorMessage = "\u65e0\u5f55\u97f3\u6743\u9650,\u8bf7\u68c0\u67e5";
                break;
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2007:
                errorMessage = "\u5f55\u97f3\u5931\u8d25,\u7a0d\u540e\u91cd\u8bd5";
                break;
            // 2006 is left out of the 2001 to 2007 run. Its text is the same literal used for
            // 3201, 3203, 8000 and 8056.
            case 2006:
                errorMessage = "\u6ca1\u542c\u6e05\u695a,\u518d\u8bd5\u4e00\u6b21";
                break;
            case 2008:
            case 2009:
                errorMessage = "\u5f55\u97f3\u5931\u8d25,\u8bf7\u91cd\u8bd5";
                break;
            // 3000, 3001, 3100 and 3101 share one text. 3300, 5101, 8001, 8048, 8060, 8062 to
            // 8064, 9000 and 9001 share a different one.
            case 3000:
            case 3001:
            case 3100:
            case 3101:
                errorMessage = "\u51fa\u9519\u4e86,\u7b49\u7b49\u518d\u8bd5";
                break;
            case 3201:
            case 3203:
                errorMessage = "\u6ca1\u542c\u6e05\u695a,\u518d\u8bd5\u4e00\u6b21";
                break;
            case 3202:
            case 3204:
                errorMessage = "\u5f55\u97f3\u8fc7\u957f,\u8bf7\u91cd\u8bd5";
                break;
            case 3300:
                errorMessage = "\u51fa\u9519\u4e86,\u518d\u8bd5\u4e00\u6b21";
                break;
            // 4000, 4001, 4003, 4007 and 4008 return the same literal from two separate case
            // groups. 4004 and 4005 have no case and fall to the default.
            case 4000:
            case 4001:
            case 4003:
                errorMessage = "\u79bb\u7ebf\u8bed\u97f3\u635f\u574f";
                break;
            case 4002:
                errorMessage = "\u79bb\u7ebf\u8bed\u97f3\u5f02\u5e38,\u8bf7\u91cd\u8bd5";
                break;
            case 4006:
                errorMessage = "\u5f55\u97f3\u8fc7\u77ed\uff0c\u8bf7\u91cd\u8bd5";
                break;
            case 4007:
            case 4008:
                errorMessage = "\u79bb\u7ebf\u8bed\u97f3\u635f\u574f";
                break;
            case 5101:
                errorMessage = "\u51fa\u9519\u4e86,\u518d\u8bd5\u4e00\u6b21";
                break;
            case 8000:
                errorMessage = "\u6ca1\u542c\u6e05\u695a,\u518d\u8bd5\u4e00\u6b21";
                break;
            case 8001:
                errorMessage = "\u51fa\u9519\u4e86,\u518d\u8bd5\u4e00\u6b21";
                break;
            case 8048:
                errorMessage = "\u51fa\u9519\u4e86,\u518d\u8bd5\u4e00\u6b21";
                break;
            case 8056:
                errorMessage = "\u6ca1\u542c\u6e05\u695a,\u518d\u8bd5\u4e00\u6b21";
                break;
            case 8060:
                errorMessage = "\u51fa\u9519\u4e86,\u518d\u8bd5\u4e00\u6b21";
                break;
            case 8062:
            case 8063:
            case 8064:
                errorMessage = "\u51fa\u9519\u4e86,\u518d\u8bd5\u4e00\u6b21";
                break;
            case 9000:
            case 9001:
                errorMessage = "\u51fa\u9519\u4e86,\u518d\u8bd5\u4e00\u6b21";
                break;
            // Any code not listed, such as 0, 1010 or -10010, lands here.
            default:
                errorMessage = "\u670d\u52a1\u5f02\u5e38,\u8bf7\u91cd\u8bd5";
                break;
        }
        return errorMessage;
    }
}
