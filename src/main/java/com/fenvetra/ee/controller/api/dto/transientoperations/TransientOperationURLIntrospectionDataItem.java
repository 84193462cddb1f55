/*
 * Carries the captured details of one URL introspection as a serializable transient-operation
 * result: an identifier, a URL data item, and separate arrays of header, cookie and parameter
 * name/value pairs. Each setter stores the object or array it is given, by reference and with no
 * checks, so every field stays null until it is set. A static block builds a label table once at
 * class load, and toString interleaves those labels with the field values.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.appdynamics.SerializableDto;

import java.util.Arrays;

@SerializableDto(enabled = true)
public class TransientOperationURLIntrospectionDataItem implements ITransientOperationResult {

	private static final long serialVersionUID = 1L;
	private String uniqueIdentifier;
	private TransientBTURLDataItem urlDataItem;
	private NameAndValuePair[] headersNameValuePairs;
	private NameAndValuePair[] cookiesNameValuePairs;
	private NameAndValuePair[] parametersNameValuePairs;
	private static final String[] STRINGS;

	static {
		// texts are stored XOR-encoded with a five-value key
		String[] encoded = { "", "", "", "", "" };
		STRINGS = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				// For a character at position i the key is chosen by i % 5, so positions 0, 5 and
				// 10 all use 71 and position 4 uses 2.
				switch (i % 5) {
				case 0:
					key = 71;
					break;
				case 1:
					key = 8;
					break;
				case 2:
					key = 104;
					break;
				case 3:
					key = 34;
					break;
				default:
					key = 2;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			// Interning makes equal decoded labels share one String instance.
			STRINGS[index] = new String(chars).intern();
		}
	}

	public String getUniqueIdentifier() {
		return uniqueIdentifier;
	}

	public void setUniqueIdentifier(String uniqueIdentifier) {
		this.uniqueIdentifier = uniqueIdentifier;
	}

	public TransientBTURLDataItem getUrlDataItem() {
		return urlDataItem;
	}

	public void setUrlDataItem(TransientBTURLDataItem urlDataItem) {
		this.urlDataItem = urlDataItem;
	}

	public NameAndValuePair[] getHeadersNameValuePairs() {
		return headersNameValuePairs;
	}

	public void setHeadersNameValuePairs(NameAndValuePair[] headersNameValuePairs) {
		this.headersNameValuePairs = headersNameValuePairs;
	}

	public NameAndValuePair[] getCookiesNameValuePairs() {
		return cookiesNameValuePairs;
	}

	public void setCookiesNameValuePairs(NameAndValuePair[] cookiesNameValuePairs) {
		this.cookiesNameValuePairs = cookiesNameValuePairs;
	}

	public NameAndValuePair[] getParametersNameValuePairs() {
		return parametersNameValuePairs;
	}

	public void setParametersNameValuePairs(NameAndValuePair[] parametersNameValuePairs) {
		this.parametersNameValuePairs = parametersNameValuePairs;
	}

	@Override
	public String toString() {
		// Labels come in index order 0, 1, 4, 2, 3. Arrays.toString turns a null array into the
		// text null rather than throwing, so unset arrays still print.
		return new StringBuilder(STRINGS[0]).
									append(uniqueIdentifier).
									append(STRINGS[1]).append(urlDataItem).
									append(STRINGS[4]).append(Arrays.toString(headersNameValuePairs)).
									append(STRINGS[2]).append(Arrays.toString(cookiesNameValuePairs)).
									append(STRINGS[3]).append(Arrays.toString(parametersNameValuePairs)).
								append('}').toString();
	}
}
