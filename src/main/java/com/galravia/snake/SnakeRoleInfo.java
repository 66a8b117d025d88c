/*
 * Keeps one set of the player's role strings for the whole process behind a lazily created
 * instance. Every field starts null and stays null until its setter runs, and values are kept
 * exactly as given, with no parsing of numeric text such as role_level or balance.
 */
package com.galravia.snake;

/**
 * Process-wide role data of the game: SnakeExtraDataProxy fills it from the game's JSON and
 * SnakePayProxy reads it when it orders and pays.
 */
public class SnakeRoleInfo {
    /**
     * Created on the first getInstance call and returned on each later call. SnakeTestBase clears
     * it by reflection after each test, so every test starts with an empty role.
     */
    private static SnakeRoleInfo instance;

    private String game;
    private String role_id;
    private String role_name;
    private String server_id;
    private String server_name;
    private String role_level;
    private String vip;
    /**
     * Kept as text, exactly as the game's JSON sends it, for example "300".
     */
    private String balance;
    private String party_name;

    public static SnakeRoleInfo getInstance() {
        if (instance == null) {
            instance = new SnakeRoleInfo();
        }
        return instance;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getRole_level() {
        return role_level;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setParty_name(String party_name) {
        this.party_name = party_name;
    }
}
