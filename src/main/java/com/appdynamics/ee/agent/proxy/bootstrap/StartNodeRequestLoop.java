/*
 * Runs an endless server loop on a ZeroMQ socket. Each pass reads an identity frame and a protobuf
 * StartNodeRequest, turns the request into Properties through BootstrapSupport, and asks the
 * ProxyMultiNodeManager singleton to start a proxy. It then replies with a routing frame and the
 * serialized StartNodeResponse. A failure at any step still yields a fallback reply, so each
 * received request is answered. Log texts come from a fifteen-entry string table built when the
 * class loads.
 */
package com.appdynamics.ee.agent.proxy.bootstrap;

import appdynamics.pb.PHPAgentProtobufs.StartNodeRequest;
import appdynamics.pb.PHPAgentProtobufs.StartNodeResponse;

import com.appdynamics.ee.agent.proxy.bootstrap.multiagent.ProxyMultiNodeManager;
import com.appdynamics.ee.agent.proxy.MessageFormatter;
import com.google.protobuf.TextFormat;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.Properties;

import org.zeromq.ZMQ;

class StartNodeRequestLoop implements PeriodicTask {
	@SuppressWarnings("all")
	private static final String[] strings;
	
	private final ZMQ.Socket socket;
	
	StartNodeRequestLoop(ZMQ.Socket socket) {
		this.socket = socket;
	}
	
	@Override
	public void run() {
		// When trace logging is on and this flag is 0, the debug line after each trace line is
		// skipped; otherwise both are written.
		final int flag = DynamicRulesManager_Factory.controlFlag;
		
		while (true) {
			// Null here marks a failed pass, which the finally block checks before replying.
			StartNodeResponse.Builder agentResponseBuilder = null;
			
			try {
				// Identity frame of the requesting peer
				socket.recv(0);
				// Wait for some message to come and pull it off the queue
				byte[] msg = socket.recv(0);
				
				// Malformed bytes make parseFrom throw, which is caught below and answered with
				// the fallback response.
				StartNodeRequest agentRequest = StartNodeRequest.parseFrom(msg);
				
				logRequest: {
					if (BootstrapSupport.logger.isTraceEnabled()) {
						BootstrapSupport.logger.trace(strings[10] + TextFormat.printToString(agentRequest) + "");
						if (flag == 0) {
							break logRequest;
						}
					}
					
					if (BootstrapSupport.logger.isDebugEnabled()) {
						BootstrapSupport.logger.debug(MessageFormatter.format(strings[8], agentRequest.getAppName(),
								agentRequest.getTierName(), agentRequest.getNodeName()));
					}
				}
				
				Properties props = BootstrapSupport.buildProperties(agentRequest);
				
				// A null return from startProxy also leads to the fallback response.
				agentResponseBuilder = ProxyMultiNodeManager.getInstance().startProxy(props);
			} catch (Exception e) {
				BootstrapSupport.logger.error(strings[11], e);
			} finally {
				// The fallback sets only the data socket directory path, taken from the string
				// table.
				if (agentResponseBuilder == null) {
					BootstrapSupport.logger.warn(strings[6]);
					agentResponseBuilder = StartNodeResponse.newBuilder();
					agentResponseBuilder.setDataSocketDirPath(strings[13]);
				}
				
				logResponse: {
					if (BootstrapSupport.logger.isTraceEnabled()) {
						BootstrapSupport.logger.trace(strings[4] + TextFormat.printToString(agentResponseBuilder) + "");
						if (flag == 0) {
							break logResponse;
						}
					}
					
					if (BootstrapSupport.logger.isDebugEnabled()) {
						BootstrapSupport.logger.debug(strings[14] + agentResponseBuilder.getDataSocketDirPath());
					}
				}
				
				// The reply is two frames: the routing frame with SNDMORE, then the response body.
				// It is addressed with the frame from BootstrapSupport, not with the frame read
				// above. Because the send sits in finally, it runs after exceptions too. An
				// exception thrown by send itself is not caught and ends run.
				socket.send(BootstrapSupport.getIdentityFrame(), ZMQ.SNDMORE);
				socket.send(agentResponseBuilder.build().toByteArray(), 0);
			}
		}
	}
	
	static {
		// Each pass of the outer loop decodes one string and stores it in the next slot of this
		// fifteen-entry table.
		String[] result = new String[15];
		String[] target = result;
		String encoded = "";
		// 65535 matches no case, so the first pass takes the default branch and fills slot 0. Each
		// case k then fills slot k+1, and case 13 fills slot 14 and stops.
		char state = 65535;
		while (true) {
			String current = encoded;
			char[] chars = current.toCharArray();
			int pos = 0;
			int len = chars.length;
			char[] buffer = chars;
			while (len > pos) {
				int at = pos;
				char ch = buffer[at];
				// Each char is XORed with one of five keys chosen by its position mod 5. Position
				// 7 gives 7 % 5 = 2, so it uses key 80.
				buffer[at] = (char) (ch ^
						((pos % 5) == 0
								? 58
								: ((pos % 5) == 1
								? 3
								: ((pos % 5) == 2
								? 80
								: ((pos % 5) == 3
								? 24
								: 52)))));
				pos = pos + 1;
				len = len;
			}
			// The decoded text is interned, so equal strings share one instance.
			String decoded = new String(buffer)
					.intern();
			switch (state) {
				case 0: {
					target[1] = decoded;
					state = 1;
					target = result;
					encoded = "";
					continue;
				}
				case 1: {
					target[2] = decoded;
					state = 2;
					target = result;
					encoded = "";
					continue;
				}
				case 2: {
					target[3] = decoded;
					state = 3;
					target = result;
					encoded = "";
					continue;
				}
				case 3: {
					target[4] = decoded;
					state = 4;
					target = result;
					encoded = "";
					continue;
				}
				case 4: {
					target[5] = decoded;
					state = 5;
					target = result;
					encoded = "";
					continue;
				}
				case 5: {
					target[6] = decoded;
					state = 6;
					target = result;
					encoded = "";
					continue;
				}
				case 6: {
					target[7] = decoded;
					state = 7;
					target = result;
					encoded = "";
					continue;
				}
				case 7: {
					target[8] = decoded;
					state = 8;
					target = result;
					encoded = "";
					continue;
				}
				case 8: {
					target[9] = decoded;
					state = 9;
					target = result;
					encoded = "";
					continue;
				}
				case 9: {
					target[10] = decoded;
					state = 10;
					target = result;
					encoded = "";
					continue;
				}
				case 10: {
					target[11] = decoded;
					state = 11;
					target = result;
					encoded = "";
					continue;
				}
				case 11: {
					target[12] = decoded;
					state = 12;
					target = result;
					encoded = "";
					continue;
				}
				case 12: {
					target[13] = decoded;
					state = 13;
					target = result;
					encoded = "";
					continue;
				}
				case 13: {
					target[14] = decoded;
					break;
				}
				default: {
					target[0] = decoded;
					state = 0;
					target = result;
					encoded = "";
					continue;
				}
			}
			break;
		}
		strings = result;
	}
}
