/*
 * Holds one question's text, counted complete once Question is non-null.
 */
package com.priveza.ally;

public class Task {
	
	public String Question;
	
	
	public void Clear() {
		Question = null; 
	 }
	public boolean isFullTask() {
		return (Question != null);
	 }
	

}
