package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.controller.api.dto.AccountProfile;

/** The account profile the controller last sent; none until the first configuration answer carries one. */
public final class AccountProfileHolder {
    private static final AccountProfileHolder INSTANCE = new AccountProfileHolder();

    private volatile AccountProfile profile;

    private AccountProfileHolder() {
    }

    public static AccountProfileHolder getInstance() {
        return INSTANCE;
    }

    public AccountProfile getProfile() {
        return profile;
    }

    public void setProfile(AccountProfile profile) {
        this.profile = profile;
    }
}
