/*
 * Holds a friend role's name and numeric id. Being Serializable lets it be stored in a Parcel
 * through writeList and read back through readList.
 */
package com.pritavex.hsi.model;

import java.io.Serializable;

public class FriendRolesListItem implements Serializable {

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
