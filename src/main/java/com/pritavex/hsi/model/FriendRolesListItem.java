package com.pritavex.hsi.model;

/**
 * Role name with its numeric id. Here only toString reads the fields.
 */
public class FriendRolesListItem {

	private String role;

	private int id;

	@Override
 	public String toString(){
		return 
			"friendRolesList{" + 
			"role = '" + role + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
