/*
 * Pairs a role name with its numeric id; only toString reads either field, printing both in
 * quotes.
 */
package com.pritavex.hsi.model.friendassessmentmodel;

public class friendRolesList {

    private String role;
    private int id;

    @Override
    public String toString() {
        return "friendRolesList{" +
                "role = '" + role + '\'' +
                ",id = '" + id + '\'' +
                "}";
    }
}
