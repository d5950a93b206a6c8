/*
 * Runnable that passes its stored param and the snap callback from CallbackProcArgs to
 * snapsCallbackEx; any exception is printed and the run ends.
 */
package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.CallbackProcArgs;

public class SnapsCallbackProcEX implements Runnable {
	private CallbackProcArgs args = null;
	private Object param = null;
	
	public SnapsCallbackProcEX(Object param, CallbackProcArgs args ) {
		this.args = args;
		this.param = param;
	}
	public void run() {
		try {
		
			args.getGoldenServer().snapsCallbackEx(param, args.getSnapCallbackEx());
				
	    } catch (Exception e) {
	         e.printStackTrace();
	    }

		
	}
}
