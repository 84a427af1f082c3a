/*
 * Unchecked exception that ConvertFunctionHandler uses to wrap interpreter and record-reading
 * failures, so callers need not declare them.
 */
package com.meltano.esb.tools;

public class FunctionExecuteException extends RuntimeException {
	public FunctionExecuteException() {
		super();
	}

	public FunctionExecuteException(String message, Throwable cause) {
		super(message, cause);
	}

	public FunctionExecuteException(String message) {
		super(message);
	}

	public FunctionExecuteException(Throwable cause) {
		super( cause);
	}

}
