/*
 * Serializable holder for a list of accounts, each with a login, a part key and a part type.
 * AccountListPresenter casts response data to this type and hands it to the view.
 */
package com.meituan.epassport.modules.password.model;

import java.io.Serializable;
import java.util.List;

public class AccInfo implements Serializable {

    /**
     * Stored exactly as given; a null or empty list passes through unchanged.
     */
    private List<Account> list;

    public static class Account {

        public String login;
        public String part_key;
        public int part_type;

        public Account(String login, String part_key, int part_type) {
            this.login = login;
            this.part_key = part_key;
            this.part_type = part_type;
        }
    }

    public AccInfo(List<Account> list) {
        this.list = list;
    }

    public List<Account> getList() {
        return list;
    }

    public void setList(List<Account> list) {
        this.list = list;
    }
}
