/*
 * Wraps the UserPoin reference passed to the constructor; there is no setter, so getUserPoin
 * always returns that reference.
 */
package com.jq.meihuishidai.evenbus;

import com.jq.meihuishidai.bean.UserPoin;

public class UpdateUserPoinEven {
	private UserPoin userPoin;
	
	public UpdateUserPoinEven(UserPoin hui) {  
         super();  
         this.userPoin = hui;  
     }  
     public UserPoin getUserPoin() {  
         return userPoin;  
     }  
}
