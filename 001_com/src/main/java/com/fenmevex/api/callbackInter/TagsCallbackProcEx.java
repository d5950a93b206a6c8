/*
 * Runnable that passes its stored param and the extended tag callback from CallbackProcArgs to
 * tagsCallbackEx; any exception is printed and the run ends.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.CallbackProcArgs;

public class TagsCallbackProcEx implements Runnable {
	private CallbackProcArgs args = null;
	private Object param = null;
	
	public TagsCallbackProcEx(Object param, CallbackProcArgs args ) {
		this.args = args;
		this.param = param;
	}
	public void run() {
		try {
		
			
			args.getGoldenServer().tagsCallbackEx(param, args.getTagCallbackEx());
				
	    } catch (Exception e) {
	         e.printStackTrace();
	    }

		
	}
}
