package com.fenmevex.api.callbackInter;

import com.fenmevex.api.model.CallbackProcArgs;

/**
 * Runs namedTypeCallback on its own thread; any exception is printed and the thread ends.
 */
public class NamedTypeCallbackProc implements Runnable {

	CallbackProcArgs args =  null;
	
	public NamedTypeCallbackProc(CallbackProcArgs args ) {
		this.args = args;
	}
	public void run() {
		try {
			args.getGoldenServer().namedTypeCallback(args.getCreateNamedTypeCallback());
				
	    } catch (Exception e) {
	         e.printStackTrace();
	    }

		
	}
}
