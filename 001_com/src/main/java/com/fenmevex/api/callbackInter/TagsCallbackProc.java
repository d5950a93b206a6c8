/*
 * Runnable that hands the tag callback held in its CallbackProcArgs to tagsCallback; any exception
 * is printed and the run ends.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.CallbackProcArgs;

public class TagsCallbackProc implements Runnable {

	CallbackProcArgs args =  null;
	
	public TagsCallbackProc(CallbackProcArgs args ) {
		this.args = args;
	}
	public void run() {
		try {
			args.getGoldenServer().tagsCallback(args.getTagCallback());
				
	    } catch (Exception e) {
	         e.printStackTrace();
	    }

		
	}
}
