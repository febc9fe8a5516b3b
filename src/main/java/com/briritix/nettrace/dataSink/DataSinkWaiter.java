package com.briritix.nettrace.dataSink;

import com.briritix.nettrace.connections.socketConnections.DataFromSocket;
import com.briritix.nettrace.decoder.Decoder;
import com.briritix.util.Logger;

/**
 * This class manages taking content from the {@link DataSink} and uses that data to
 * decode messages via the decoder.
 */
public class DataSinkWaiter implements Runnable{

	private final DataSink dataSink; 		//The DataSink.
	private final Decoder clientDecoder; 	//The client decoder.
	private final Decoder serverDecoder; 	//The server decoder.
	
	/**
	 * This creates a new {@link DataSinkWaiter}.
	 * @param sink - The {@link DataSink}.
	 * @param cDecoder - The client-side {@link Decoder}.
	 * @param sDecoder - The server-side {@link Decoder}.
	 */
	public DataSinkWaiter(DataSink sink, Decoder cDecoder, Decoder sDecoder){
		dataSink = sink;
		clientDecoder = cDecoder;
		serverDecoder = sDecoder;
	}
	@Override
	public void run() {
		/*keep taking from dataSink till it is closed and what it held is taken*/
		while (!dataSink.hasClosed() || dataSink.sizeInBytes() > 0) {
			DataFromSocket takeData;
			try {
				takeData = dataSink.take();
				if (takeData != null) {
					if (takeData.size() > 0) {
						// Only the source identity selects the decoder; a chunk from one side is
						// never fed to the other.
						switch (takeData.getSource()) {
							case Client:
								clientDecoder.addData(takeData.getContents());
								clientDecoder.tryToDecode();
								continue;
							case Server:
								serverDecoder.addData(takeData.getContents());
								serverDecoder.tryToDecode();
								continue;
						}
					}
				}
			} catch (InterruptedException e) {
				// An interrupt is logged and the loop continues, so only closing the sink stops
				// this thread.
				Logger.getLogger().warning("InterruptedExeption in " +
						"DataWaiter whilst waiting for data from sink", e);
			}
		}
	}	
}
