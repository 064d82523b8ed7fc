package com.elravan.kit.bean;

/**
 * How an account was signed in. Only the guest login (GuestAuth) exists in this app.
 */
public enum AccountType {
    Guest
}
