package com.ty.allgame.entity;

/**
 * A bank branch offered in the add-bank picker; the picker shows toString(), the branch name.
 */
public class BranchBankEntity {

    private String branchname;

    public String getBranchname() {
        return branchname;
    }

    @Override
    public String toString() {
        return branchname == null ? "" : branchname;
    }
}
