import com.briritix.nettrace.Nettrace;
import com.briritix.nettrace.decoder.engine.EngineFactory.EngineType;

/**
 * Traces one connection: listens on a port, relays to a server and prints what it decodes, until
 * a line or the end of standard input arrives.
 */
public class NettraceExample {

	public static void main(String[] args) throws Exception {
		// Exactly four arguments are required; any other count prints the usage and exits with
		// status 1 before any socket opens.
		if (args.length != 4) {
			System.err.println("usage: NettraceExample <listenPort> <serverHost> <serverPort> <HEXDECODER|TLSDECODER>");
			System.exit(1);
		}
		Nettrace nettrace = new Nettrace(Integer.parseInt(args[0]), args[1], Integer.parseInt(args[2]),
				EngineType.valueOf(args[3]));
		nettrace.addNettraceObserver(notification -> System.out.println("[" + notification.getType() + "] "
				+ notification.getOrigin() + ": " + notification.getMessage()));
		nettrace.setUp();
		System.out.println("Listening on port " + nettrace.getClientFacingPortNo());
		// Blocks until standard input yields a byte or ends; the value read is ignored.
		System.in.read();
		nettrace.shutDown();
	}
}
