/*
 * Persists login state in the default MMKV store: the current user, the last account and password,
 * a user type code, and a Gson-serialized JSON list of HistoryAccount records. saveLoginState
 * writes all of these in one call, while saveLoginRecord and removeLoginRecord read the list,
 * change it in memory and write the whole list back. getLoginRecords never returns null, giving an
 * empty list for missing, empty or unparsable data.
 */
package com.jalmelio.gelivable.util;

import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.UserType;
import com.jalmelio.gelivable.data.model.HistoryAccount;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class LoginStorage {

    /**
     * Key names in the default MMKV instance; renaming one leaves data already stored under the
     * old name unread.
     */
    private static final String CURRENT_USER_KEY = "current_user";
    private static final String LAST_LOGIN_ACCOUNT_KEY = "last_login_account";
    private static final String LAST_LOGIN_PSW_KEY = "last_login_psw";
    private static final String USER_TYPE_KEY = "user_type";
    private static final String LOGIN_RECORD_KEY = "login_record";

    public static void removeLoginRecord(String acc){
        List<HistoryAccount> accounts = getLoginRecords();
        if(CollectionUtil.isEmpty(accounts)){
            return;
        }
        // Only the first entry whose name matches is removed, and the list is rewritten even when
        // nothing matched.
        for(int i = 0; i < accounts.size(); i++){
            if(StringUtils.isEqual(accounts.get(i).name, acc)){
                accounts.remove(i);
                break;
            }
        }
        MMKV.defaultMMKV().encode(LOGIN_RECORD_KEY, new Gson().toJson(accounts, new TypeToken<ArrayList<HistoryAccount>>(){}.getType()));
    }

    public static String getCurrentUser(){
        return MMKV.defaultMMKV().decodeString(CURRENT_USER_KEY);
    }

    public static UserType getUserType(){
        // A missing key decodes to MMKV's default int, 0, which is passed to UserType.fromValue as
        // is.
        int type = MMKV.defaultMMKV().decodeInt(USER_TYPE_KEY);
        return UserType.fromValue(type);
    }


    public static List<HistoryAccount> getLoginRecords() {
        String recordsStr = MMKV.defaultMMKV().decodeString(LOGIN_RECORD_KEY);
        if(StringUtils.isEmpty(recordsStr)){
            return new ArrayList<>();
        }
        try{
            List<HistoryAccount> accounts = new Gson().fromJson(recordsStr, new TypeToken<ArrayList<HistoryAccount>>(){}.getType());
            if(CollectionUtil.isEmpty(accounts)){
                return new ArrayList<>();
            }else {
                return accounts;
            }
        }catch (Exception e){
            // A parse failure is only printed; the method then falls through to return an empty
            // list.
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static String getLastLoginAccount() {
        return MMKV.defaultMMKV().decodeString(LAST_LOGIN_ACCOUNT_KEY);
    }

    public static String getLastLoginPsw() {
        return MMKV.defaultMMKV().decodeString(LAST_LOGIN_PSW_KEY);
    }

    public static void setLastLoginAccount(String account) {
        MMKV.defaultMMKV().encode(LAST_LOGIN_ACCOUNT_KEY, account);
    }

    public static void setLastLoginPsw(String psw) {
        MMKV.defaultMMKV().encode(LAST_LOGIN_PSW_KEY, psw);
    }

    public static void saveLoginState(String phoneNumber, String password, int userType){
        // The phone number becomes both the current user and the last account before the record
        // list and the user type are updated.
        MMKV.defaultMMKV().encode(CURRENT_USER_KEY, phoneNumber);
        setLastLoginAccount(phoneNumber);
        setLastLoginPsw(password);
        saveLoginRecord(phoneNumber, password);
        setUserType(userType);
    }

    public static void setUserType(int userType){
        MMKV.defaultMMKV().encode(USER_TYPE_KEY, userType);
    }

    /**
     * 保存用户账号密码历史记录
     */
    public static void saveLoginRecord(String phoneNumber, String password) {
        // Either value being empty leaves the stored list untouched.
        if(StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(password)){
            return;
        }
        HistoryAccount account = new HistoryAccount();
        account.name = phoneNumber;
        account.psw = password;

        String recordsStr = MMKV.defaultMMKV().decodeString(LOGIN_RECORD_KEY);
        if(StringUtils.isEmpty(recordsStr)){
            List<HistoryAccount> accounts = new ArrayList<>();
            accounts.add(account);
            MMKV.defaultMMKV().encode(LOGIN_RECORD_KEY,
                    new Gson().toJson(accounts, new TypeToken<ArrayList<HistoryAccount>>(){}.getType()));
        }else {
            // Unlike getLoginRecords, this parse has no try block, so malformed stored JSON throws
            // out of this method.
            List<HistoryAccount> accounts = new Gson().fromJson(recordsStr, new TypeToken<ArrayList<HistoryAccount>>(){}.getType());
            if(CollectionUtil.isEmpty(accounts)){
                List<HistoryAccount> newList = new ArrayList<>();
                newList.add(account);
                MMKV.defaultMMKV().encode(LOGIN_RECORD_KEY,
                        new Gson().toJson(newList, new TypeToken<ArrayList<HistoryAccount>>(){}.getType()));
                return;
            }
            boolean contains = false;
            // Upsert by name: a match keeps its position and only takes the new password, so
            // records [A, B] stay [A, B] when B is saved again, while saving C gives [A, B, C].
            for (int i = 0; i < accounts.size(); i++) {
                if(StringUtils.isEqual(accounts.get(i).name, account.name)){
                    accounts.get(i).psw = account.psw;
                    contains = true;
                    break;
                }
            }
            if(!contains){
                accounts.add(account);
            }

            MMKV.defaultMMKV().encode(LOGIN_RECORD_KEY,
                    new Gson().toJson(accounts, new TypeToken<ArrayList<HistoryAccount>>(){}.getType()));
        }

    }

}
