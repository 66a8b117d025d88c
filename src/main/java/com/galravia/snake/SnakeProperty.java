/*
 * String constants for game, role and server property keys, the app and channel id keys, and two
 * orientation values.
 */
package com.galravia.snake;

public class SnakeProperty
{
	public static final String GAME = "game";

	public static final String BALANCE = "balance";
	public static final String PARTY_NAME = "party_name";
	public static final String ROLE_ID = "role_id";
	public static final String ROLE_NAME = "role_name";
	public static final String ROLE_LEVEL = "role_level";
	public static final String SERVER_NAME = "server_name";
	public static final String SERVER_ID = "server_id";
	public static final String VIP = "vip";

    public static final String SNAKE_APP_ID = "snake_app_id";
    public static final String SNAKE_CHANNEL_ID = "snake_channel_id";

    /**
     * These are values naming an orientation, not keys like the constants above.
     */
    public static final String SNAKE_ORIENTATION_PORTRAIT = "portrait";
    public static final String SNAKE_ORIENTATION_LANDSCAPE = "landscape";
}
