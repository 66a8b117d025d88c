/*
 * Installs a process-wide handler for uncaught exceptions. On a crash it formats the stack trace,
 * sends it with a prebuilt device and app report through DataService, then waits and kills the
 * process. The report's version, app ID, channel, locale and device details are captured once,
 * when the singleton is built, so GlobalConstantPool must hold its values before getInstance is
 * first called.
 */
package com.galravia.snake.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.galravia.snake.GlobalConstantPool;
import com.galravia.snake.common.util.CrashRequest;
import com.galravia.snake.common.util.DataService;
import com.galravia.snake.common.util.DeviceInfo;

/**
 * Android全局错误捕获
 *
 */
public class SnakeCrashHandler implements Thread.UncaughtExceptionHandler{

    private static final String PLATFORM = "android";

    private static SnakeCrashHandler instance;

    /** 系统默认的UncaughtException处理类 */
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    /** Context对象 */
    private Context context;

    /** 存储设备信息和异常信息 */
    private CrashRequest crashRequest;

    private SnakeCrashHandler(Context context){
        this.context = context;
        // The previous default handler is saved before it is replaced, so a crash this class does
        // not handle can still be passed on.
        uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

        collectCrashInfo();
    }

    /** 收集设备参数信息 */
    private void collectCrashInfo() {
        // Stays "1.0" if the package lookup fails.
        String versionName = "1.0";
        try {
            PackageManager pm = context.getPackageManager();
            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        String appid = GlobalConstantPool.getInstance().getAppid();
        String channel = GlobalConstantPool.getInstance().getChannelID();

        String locale = context.getResources().getConfiguration().locale.getLanguage();
        DeviceInfo deviceInfo = new DeviceInfo(context);
        String message = "";

        this.crashRequest = new CrashRequest(PLATFORM, versionName, appid, channel, locale, deviceInfo, message);
    }

    public static SnakeCrashHandler getInstance(Context context){
        // Later calls return the first instance and ignore their context argument.
        if (instance != null) return instance;

        synchronized (SnakeCrashHandler.class){
            instance = new SnakeCrashHandler(context);
        }
        return instance;
    }

    /**
     * 自定义错误处理，收集错误信息，发送到服务器等操作
     *
     * @param e 异常
     * @return true：如果处理了该异常信息，否则返回false
     */
    private boolean handleException(final Throwable e) {
        if(e == null) return false;

        // The shared crashRequest is changed in place, so each crash overwrites the message and
        // stack trace left by the last one.
        this.crashRequest.setMessage(e.getMessage());

        StringBuffer output = new StringBuffer();
        Throwable cause = e.getCause();
        // The cause's frames come first, each line prefixed "Caused by: ", followed by the
        // exception's own frames prefixed with a tab and "at "; deeper causes are not included.
        if (cause != null) {
            StackTraceElement[] stackElements = cause.getStackTrace();
            if (stackElements != null) {
                for (int i = 0; i < stackElements.length; i++) {
                    output.append("Caused by: ");
                    output.append(stackElements[i].toString());
                    output.append("\n");
                }
            }
        }
        StackTraceElement[] stackElements = e.getStackTrace();
        if (stackElements != null) {
            for (int i = 0; i < stackElements.length; i++) {
                output.append("\tat ");
                output.append(stackElements[i].toString());
                output.append("\n");
            }
        }

        Log.e("jdoe", output.toString());

        crashRequest.setStacktrace(output.toString());

        DataService dataService = new DataService(context, Entity.SERVER_URL);
        dataService.crashlytics(crashRequest,dataService.new ServiceCallback<>());

        return true;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        // handleException returns false only for a null exception, and only then is the saved
        // handler used. Otherwise, or if no handler was saved, the thread sleeps 3000 ms, and the
        // process is then killed and exits with status 1.
        if (!handleException(exception) && uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, exception);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
