/*
 * Looks up resource IDs by name in the app's own package through Resources.getIdentifier, with one
 * method per resource type. Most return -1 for a null context and 0 when no resource of that name
 * exists; getStringID goes on to resolve the ID to its text.
 */
package com.galravia.snake.common;

import android.content.Context;

/**
 * 功能：通用
 */
public class ResUtil
{
    /**
     * 获取xml－->/res/values/strings.xml定义的字符串
     * @param ctx 上下文
     * @param id  id
     * @return 对应的字符串
     */
    public static String getStringID(Context ctx,String id){
        String mResName = null;
        if (ctx != null) {
            String mPackageName = ctx.getPackageName();
            // An unknown name yields ID 0, and getString(0) throws Resources.NotFoundException
            // rather than returning null; null is returned only for a null context.
            mResName = ctx.getResources().getString(ctx.getResources().getIdentifier(id, "string", mPackageName));
        }
        return mResName;
    }

    public static int getDimenID(Context ctx,String id){
        // Callers must tell -1 (no context) apart from 0 (name not found); neither is a usable
        // resource.
        int resid = -1;
        if (ctx != null) {
            String mPackageName = ctx.getPackageName();
            resid = ctx.getResources().getIdentifier(id, "dimen", mPackageName);
        }
        return resid;
    }

    public static int getLayoutID(Context ctx,String id){
        int resid = -1;
        if (ctx != null) {
            String mPackageName = ctx.getPackageName();
            resid = ctx.getResources().getIdentifier(id, "layout", mPackageName);
        }
        return resid;
    }

    public static int getControlsID(Context ctx,String id){
        int resid = -1;
        if (ctx != null) {
            String mPackageName = ctx.getPackageName();
            resid = ctx.getResources().getIdentifier(id, "id", mPackageName);
        }
        return resid;
    }

    public static int getDrawableID(Context ctx,String id){
        int resid = -1;
        if (ctx != null) {
            String mPackageName = ctx.getPackageName();
            resid = ctx.getResources().getIdentifier(id, "drawable", mPackageName);
        }
        return resid;
    }

    public static int getColorID(Context ctx,String id){
        // Unlike the other lookups, this method and getAnimID have no null check, so a null ctx
        // throws NullPointerException instead of returning -1.
        String mPackageName = ctx.getPackageName();
        return ctx.getResources().getIdentifier(id, "color", mPackageName);
    }

    public static int getAnimID(Context ctx,String id){
        String mPackageName = ctx.getPackageName();
        return ctx.getResources().getIdentifier(id, "anim", mPackageName);
    }

    public static int getStyleID(Context ctx, String id) {
        int resid = -1;
        if (ctx != null) {
            String mPackageName = ctx.getPackageName();
            resid = ctx.getResources().getIdentifier(id, "style", mPackageName);
        }
        return resid;
    }
}
