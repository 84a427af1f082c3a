/*
 * Turns one column of a database record into a string, either by running a user-supplied script
 * body through the BeanShell interpreter or by type-specific formatting with ValueExchange.
 * RecordProcess chooses between the two by whether the column code carries a convert function, and
 * checkFunction lets a script body be tried before it is stored. Every failure, from the
 * interpreter or from reading the record, is rethrown wrapped in the unchecked
 * FunctionExecuteException.
 */
package com.meltano.esb.tools;

import bsh.Interpreter;

import com.meltano.esb.datareuse.servicereuse.entity.MetaDataColumnCode;
import com.frameworkset.common.poolman.Record;
import com.frameworkset.common.poolman.handle.ValueExchange;

import java.sql.Types;

public class ConvertFunctionHandler {
	public static String excuteFunction(MetaDataColumnCode metadatacolumncode,
			Record record, int columntype) throws FunctionExecuteException {
		// The stored text is pasted in as the body of processRecord in a generated class
		// implementing Function, so it must be statements with balanced braces that return a
		// String.
		String function = metadatacolumncode.getConvert_fun();
		StringBuffer shell = new StringBuffer();
		shell.append("import com.meltano.esb.datareuse.servicereuse.entity.MetaDataColumnCode;")
				.append("import com.meltano.esb.tools.Function;")
				.append("import com.frameworkset.common.poolman.Record;")
				.append("class FunctionRecordProcess implements Function {\n")
				.append("public String processRecord(MetaDataColumnCode metadatacolumncode,Record record,int columntype) {\n")
				.append(function);
		shell.append("\n}\n}");
		// The appended statement instantiates the generated class and calls it with the three
		// variables set on the interpreter below, so its value becomes the result of eval.
		shell
				.append("\n return new FunctionRecordProcess().processRecord(metadatacolumncode,record,columntype);");
		Interpreter interpreter = new Interpreter();
		try {
			interpreter.set("metadatacolumncode", metadatacolumncode);
			interpreter.set("record", record);
			interpreter.set("columntype", columntype);
			// String.valueOf turns a null script result into the text null rather than returning
			// null.
			String ret = String.valueOf(interpreter.eval(shell.toString()));
			return ret;
		} catch (Exception e) {
			throw new FunctionExecuteException(e);
		}
	}

	/**
	 * Evaluates only the class declaration without calling it, so it catches syntax and
	 * declaration errors but not faults that appear only when the body runs. It returns true on
	 * success and never false, because a failure reaches the caller as FunctionExecuteException.
	 */
	public static boolean checkFunction(String function){

		StringBuffer shell = new StringBuffer();
		shell.append("import com.meltano.esb.datareuse.servicereuse.entity.MetaDataColumnCode;")
				.append("import com.meltano.esb.tools.Function;")
				.append("import com.frameworkset.common.poolman.Record;")
				.append("class FunctionRecordProcess implements Function {\n")
				.append("public String processRecord(MetaDataColumnCode metadatacolumncode,Record record,int columntype) {\n")
				.append(function);
		shell.append("\n}\n}");				
		Interpreter interpreter = new Interpreter();
		try {
			String.valueOf(interpreter.eval(shell.toString()));
			return true;
		} catch (Exception e) {
			throw new FunctionExecuteException(e);
		}
	}

	/**
	 * Picks a formatter by the JDBC type code in columntype, reads the column named by
	 * getColumnCode, and passes the column code's length, precision, numbertocn, switch_case and
	 * data format to the formatters that take them.
	 */
	public static String recordHandling(MetaDataColumnCode metadatacolumncode,
			Record record, int columntype) {
		int numbertocn = metadatacolumncode.getNumbertocn();
		int swtich_case = metadatacolumncode.getSwitch_case();

		String dataformat = metadatacolumncode.getData_format();
		String length = metadatacolumncode.getLength();
		String precision = metadatacolumncode.getPrecision();
		String columName = metadatacolumncode.getColumnCode();
		try {
			switch (columntype) {
			// Oracle-specific timestamp types
			case -102:
				return ValueExchange.toStringTimeStamp(
						record.getTimestamp(columName), dataformat, java.util.Locale.getDefault());
			case -101:
				return ValueExchange.toStringTimeStamp(
						record.getTimestamp(columName), dataformat, java.util.Locale.getDefault());
			case -100:
				return ValueExchange.toStringTimeStamp(
						record.getTimestamp(columName), dataformat, java.util.Locale.getDefault());

			case Types.BIGINT:
				return ValueExchange.toStringBigNumber(record
						.getBigDecimal(columName), length, numbertocn, dataformat);

			// For long binary values isByte chooses between a byte-string rendering and a decoded
			// string, the same split used for BINARY and BLOB below.
			case Types.LONGVARBINARY:
				if (metadatacolumncode.isByte())
					return ValueExchange
							.getByteStringFromBlob(record.getBlob(columName));
				else
					return ValueExchange
							.getStringFromBlob(record.getBlob(columName));

			case Types.BINARY:
				if (metadatacolumncode.isByte())
					return ValueExchange.getByteStringFromBytes(record
						.getBytes(columName));
				else
					return ValueExchange.getStringFromBytes(record
							.getBytes(columName));

			case Types.LONGVARCHAR:
				return ValueExchange
						.getStringFromClob(record.getClob(columName));

			case Types.NUMERIC:
				return ValueExchange.toStringNumber(record.getDouble(columName),
						length, precision, numbertocn, dataformat);

			case Types.INTEGER:
				return ValueExchange.toStringInteger(record.getInt(columName),
						length, numbertocn, dataformat);

			case Types.VARCHAR:
				return ValueExchange.toStringString(record.getString(columName),
						swtich_case, length);

			case Types.BOOLEAN:
				return record.getBoolean(columName) == true ? "true" : "false";

			case Types.DATE:
				return ValueExchange.toStringDate(
						record.getDate(columName),
						dataformat, java.util.Locale.getDefault());

			case Types.TIME:
				return ValueExchange.toStringTime(
						record.getTime(columName));

			case Types.TIMESTAMP:
				return ValueExchange
						.toStringTimeStamp(
								record.getTimestamp(columName), dataformat, java.util.Locale.getDefault());

			case Types.BLOB:
				if (metadatacolumncode.isByte())
					return ValueExchange
							.getByteStringFromBlob(record.getBlob(columName));
				else
					return ValueExchange
							.getStringFromBlob(record.getBlob(columName));

			case Types.CLOB:
				return ValueExchange
						.getStringFromClob(record.getClob(columName));

			// Types not listed, such as CHAR, fall back to the column's plain string value.
			default:
				return record.getString(columName);
			}
		} catch (Exception e) {
			throw new FunctionExecuteException(e);
		}

	}

}
