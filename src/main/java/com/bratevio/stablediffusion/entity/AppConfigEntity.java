/*
 * Holds app configuration values: a limit mode and count, two pairs of keys, two data strings and
 * a waiting time. Three constructors fill growing subsets of the fields and the no-argument one
 * fills none. Setters let every field be filled or changed afterwards. Fields a constructor skips
 * stay null or zero, except the waiting time, which starts at 5000.
 */
package com.bratevio.stablediffusion.entity;

public class AppConfigEntity {

    private String limit_mode;
    private int limit_count;
    private String bd_api_key;
    private String bd_secret_key;
    private String bd_api_key_V2;
    private String bd_secret_key_V2;
    private String free_random_data;
    private String home_case_data;
    /**
     * Stays 5000 with the no-argument and six-argument constructors; only the two constructors
     * that take this value override it.
     */
    private int xmb_ai_paiting_waiting_time = 5000;

    /**
     * Leaves both V2 fields null and the waiting time at 5000.
     */
    public AppConfigEntity(String limit_mode, int limit_count, String bd_api_key, String bd_secret_key, String free_random_data, String home_case_data) {
        this.limit_mode = limit_mode;
        this.limit_count = limit_count;
        this.bd_api_key = bd_api_key;
        this.bd_secret_key = bd_secret_key;
        this.free_random_data = free_random_data;
        this.home_case_data = home_case_data;
    }

    /**
     * Same as the six-argument form but also sets the waiting time; the V2 fields stay null.
     */
    public AppConfigEntity(String limit_mode, int limit_count, String bd_api_key, String bd_secret_key, String free_random_data, String home_case_data,int xmb_ai_paiting_waiting_time) {
        this.limit_mode = limit_mode;
        this.limit_count = limit_count;
        this.bd_api_key = bd_api_key;
        this.bd_secret_key = bd_secret_key;
        this.free_random_data = free_random_data;
        this.home_case_data = home_case_data;
        this.xmb_ai_paiting_waiting_time = xmb_ai_paiting_waiting_time;
    }

    /**
     * The only constructor that fills all nine fields.
     */
    public AppConfigEntity(String limit_mode, int limit_count, String bd_api_key, String bd_secret_key, String bd_api_key_V2, String bd_secret_key_V2, String free_random_data, String home_case_data, int xmb_ai_paiting_waiting_time) {
        this.limit_mode = limit_mode;
        this.limit_count = limit_count;
        this.bd_api_key = bd_api_key;
        this.bd_secret_key = bd_secret_key;
        this.bd_api_key_V2 = bd_api_key_V2;
        this.bd_secret_key_V2 = bd_secret_key_V2;
        this.free_random_data = free_random_data;
        this.home_case_data = home_case_data;
        this.xmb_ai_paiting_waiting_time = xmb_ai_paiting_waiting_time;
    }

    /**
     * Strings start null, limit_count starts at 0 and the waiting time at 5000, so the setters
     * must fill the fields or getters return those defaults.
     */
    public AppConfigEntity() {
    }

    public String getBd_api_key() {
        return bd_api_key;
    }

    public String getBd_api_key_V2() {
        return bd_api_key_V2;
    }

    public String getBd_secret_key() {
        return bd_secret_key;
    }

    public String getBd_secret_key_V2() {
        return bd_secret_key_V2;
    }

    public String getFree_random_data() {
        return free_random_data;
    }

    public String getHome_case_data() {
        return home_case_data;
    }

    public int getLimit_count() {
        return limit_count;
    }

    public String getLimit_mode() {
        return limit_mode;
    }

    public int getXmb_ai_paiting_waiting_time() {
        return xmb_ai_paiting_waiting_time;
    }

    /**
     * The setters store values unchecked, so null or negative values pass straight through to the
     * getters.
     */
    public void setBd_api_key(String bd_api_key) {
        this.bd_api_key = bd_api_key;
    }

    public void setBd_api_key_V2(String bd_api_key_V2) {
        this.bd_api_key_V2 = bd_api_key_V2;
    }

    public void setBd_secret_key(String bd_secret_key) {
        this.bd_secret_key = bd_secret_key;
    }

    public void setBd_secret_key_V2(String bd_secret_key_V2) {
        this.bd_secret_key_V2 = bd_secret_key_V2;
    }

    public void setFree_random_data(String free_random_data) {
        this.free_random_data = free_random_data;
    }

    public void setHome_case_data(String home_case_data) {
        this.home_case_data = home_case_data;
    }

    public void setLimit_count(int limit_count) {
        this.limit_count = limit_count;
    }

    public void setLimit_mode(String limit_mode) {
        this.limit_mode = limit_mode;
    }

    public void setXmb_ai_paiting_waiting_time(int xmb_ai_paiting_waiting_time) {
        this.xmb_ai_paiting_waiting_time = xmb_ai_paiting_waiting_time;
    }
}
