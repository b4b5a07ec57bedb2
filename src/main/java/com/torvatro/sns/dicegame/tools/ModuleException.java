/*
 * Carries a failure from a module and turns it into a report in HTML-style text, which is sent off
 * on a background thread. reportError prints the stack trace, then joins three sections in order:
 * the exception and its cause chain from buildErrorReport, the failing method name and its
 * arguments from buildMethodReport, and the device details from DeviceInfo. The cause listing
 * follows the layout of Throwable.printStackTrace, trimming each cause's trailing frames that
 * match the trace it wraps. Sections use line-break tags between lines and font tags for color.
 */
package com.torvatro.sns.dicegame.tools;

import com.torvatro.sns.dicegame.entity.GlobalApp;

import unnamed.DeviceInfo;
import unnamed.ErrorReportTask;

/** 
 * 模块异常停止 
 */
public class ModuleException extends Exception {
    private static final long serialVersionUID = -3387516993124229948L;
    public ModuleException() {
        super();
    }

    public ModuleException(Throwable throwable) {
        super(throwable);
    }

    /**
     * 上报错误信息
     * @param errorMethod 发生错误的方法
     * @param args 发生错误时方法的输入参数
     */
    public final void reportError(String errorMethod, Object... args) {
        super.printStackTrace();
        final StringBuffer sb = new StringBuffer();
        final String errorReport = buildErrorReport();
        final String methodReport = buildMethodReport(errorMethod, args);
        final String deviceReport = DeviceInfo.getDeviceInfo(GlobalApp.getAppContext());
        sb.append(errorReport).append(methodReport).append(deviceReport);
        // The report goes to ErrorReportTask on a new thread, so reportError returns without
        // waiting for it; the stack trace printed above has already gone to standard error.
        new Thread(new ErrorReportTask(this,sb.toString())).start();
    }

    private static String buildMethodReport(String errorMethod, Object... args) {
        StringBuffer sb = new StringBuffer();
        sb.append("方法名：").append("<br>");
        sb.append("<font color=#ff4200>"+errorMethod+"</font>").append("<br>");
        sb.append("输入参数：").append("<br>");
        // Each argument is written through string concatenation, so a null argument appears as the
        // text null; an empty args array leaves just the two headings.
        for (Object arg : args) {
            sb.append("<font color='blue'>"+arg+"</font>").append("<br>");
        }
        return sb.toString();
    }

    private String buildErrorReport() {
        StringBuffer sb = new StringBuffer();
        StackTraceElement[] traceElements0 = null;
        StackTraceElement[] traceElements1 = null;
        // 错误信息
        sb.append("错误信息：").append("<br>");
        sb.append("<font color='red'>"+toString()+"</font>").append("<br>");
        // 异常栈
        traceElements0 = this.getStackTrace();
        for (StackTraceElement e : traceElements0) {
            sb.append(e).append("<br>");
        }
        Throwable cause = this.getCause();
        while (cause != null) {
            sb.append("Caused by: ").append("<br>");
            sb.append(cause).append("<br>");
            traceElements1 = cause.getStackTrace();
            // Example: if the wrapping trace has 5 frames and the cause's has 7, with the last 3
            // equal to the last 3 there, countCommonFrames gives 3, the loop prints the cause's
            // first 4 frames, and then "3 more" follows.
            int unSameFrames = countCommonFrames(traceElements1, traceElements0);
            for (int i = 0; i < traceElements1.length - unSameFrames; i++) {
                sb.append(traceElements1[i]).append("<br>");
            }
            if (unSameFrames > 0) {
                sb.append(unSameFrames + " more").append("<br>");
            }
            cause = cause.getCause();
            // Moving the cause's trace into traceElements0 makes the next cause in the chain
            // compare against its direct wrapper, not against this exception.
            traceElements0 = traceElements1;
        }
        return sb.toString();
    }

    private static int countCommonFrames(StackTraceElement[] causedTrace, StackTraceElement[] ownerTrace) {
        int m = causedTrace.length;
        int n = ownerTrace.length;
        int count = 0;
        // Walks both traces backward from their last frames and counts equal pairs until the first
        // difference; the && stops at whichever array runs out first, so the count never exceeds
        // the shorter length, and an empty array gives 0.
        while (--m >= 0 && --n >= 0) {
            StackTraceElement causedFrame = causedTrace[m];
            StackTraceElement ownerFrame = ownerTrace[n];
            if (causedFrame.equals(ownerFrame)) {
                count++;
            } else {
                break;
            }
        }
        return count;
    }
}
