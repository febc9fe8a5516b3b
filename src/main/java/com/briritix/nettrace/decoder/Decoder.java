package com.briritix.nettrace.decoder;

import com.briritix.nettrace.decoder.engine.DecoderEngine;
import com.briritix.nettrace.decoder.engine.DecoderEngineException;
import com.briritix.nettrace.decoder.engine.EngineFactory;
import com.briritix.nettrace.decoder.engine.HexDecoderEngine;
import com.briritix.nettrace.decoder.engine.TLSDecoderEngine.TLSDecoderEngine;
import com.briritix.util.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Decodes byte messages into a string and informs all observers when
 * successful. Contains a {@link DecoderByteBuffer} of bytes which it adds to from the socket and 
 * consumes. Protocol specific decoding logic can be switched by the DecoderEngine which operates on
 * the top layer of messages, returning a message of this layer. The decoding logic must be separate from
 * the socket reading logic because it must operate on sets of messages as opposed to bytes so it knows
 * at which boundaries to decode.  
 * 
 */
public class Decoder {

	
	/**
	 * Doubles as the lock for the buffer and the engine, so appends, engine swaps and decoding
	 * never overlap.
	 */
	private final DecoderByteBuffer decoderByteBuffer = new DecoderByteBuffer();
	private DecoderEngine engine;
	private final List<DecoderObserver> observers = new CopyOnWriteArrayList<DecoderObserver>();
	private final Logger logger = Logger.getLogger();
	private final AtomicBoolean shutDown = new AtomicBoolean(false);
	
	/**
	 * Create a decoder using the given decoder engine.
	 */
	public Decoder(DecoderEngine d) {
	    engine = d;	
	}
	
	public Decoder(DecoderEngine d, DecoderObserver o) {
	    this(d);
	    if (o != null) {
	        addObserver(o);
	    }
	}
	
	public Decoder(EngineFactory.EngineType e) {
	    this(EngineFactory.createEngine(e));
	}
	
	public Decoder(EngineFactory.EngineType e, DecoderObserver o) {
	    this(e);
	    if (o != null) {
	        addObserver(o);
	    }
	}
	
	/**
	 * Stores the given engine as the decoder's engine {@link Decoder#engine}.
	 * @param d the decoder engine.
	 */
	public void setEngine(DecoderEngine d) {
	    synchronized (decoderByteBuffer) {
	        engine = d;
	    }
	}
	
	/**
	 * Uses the engine factory to create a new decoder engine of the given type,
	 * and stores it into the decoder's engine {@link Decoder#engine}.
	 * @param e the engine type.
	 */
	public void setEngineType(EngineFactory.EngineType e) {
	    setEngine(EngineFactory.createEngine(e));
	}
	
	/**
	 * Decodes as many complete messages as the buffer holds and returns once the engine yields
	 * null.
	 */
	public void tryToDecode() 
	{
	    // Holding the buffer lock for the whole loop stops addData from changing bytes halfway
	    // through a decode.
	    synchronized (decoderByteBuffer) {
	        while (!shutDown.get()) {
	            try {
	                String messageDecoded = engine.decodeBuffer(decoderByteBuffer);
	                if (messageDecoded != null) {
	                    notifyObserverMessageDecoded(messageDecoded);
	                    continue;
	                }
	                return;
	            }
	            catch (DecoderEngineException e) {
	                /*switch decoder engine if error is encountered and inform observers*/
	                if (engine instanceof HexDecoderEngine) {
	                    notifyObserversExceptionReceived(e);
	                    logger.warning("Error decoding message ", e);
	                    shutDown.set(true);
	                }                  
	                else if (engine instanceof TLSDecoderEngine) {
	                    // try to switch to a Hex engine
	                    DecoderEngine newEngine = new HexDecoderEngine();
	                    DecoderEngine oldEngine = engine;
	                    // After a swap the loop retries the same buffered bytes with the new
	                    // engine; the order is TLS, then Hex, then shutdown.
	                    setEngine(newEngine);
	                    notifyObserversEnginesSwitched(oldEngine, newEngine);
	                }
	                else {
	                    // any other engine falls back to a TLS engine
	                    DecoderEngine newEngine = new TLSDecoderEngine();
	                    DecoderEngine oldEngine = engine;
	                    setEngine(newEngine);
	                    notifyObserversEnginesSwitched(oldEngine, newEngine);      
	                }
	            }
	        }
	    }
	}

	
	/**
	 * Adds bytes newly received (e.g., from a socket) to the 
	 * {@link Decoder#decoderByteBuffer}.
	 * @param newData bytes to add to {@link Decoder#decoderByteBuffer}.
	 */
	public void addData(byte[] newData) {
	    synchronized (decoderByteBuffer) {
	        decoderByteBuffer.append(newData);
	        // Wakes any thread waiting on the buffer monitor; tryToDecode itself does not wait.
	        decoderByteBuffer.notifyAll();
	    }
	}
	
	
	public void addObserver(DecoderObserver o) {
	    observers.add(o);
	}
	
	public void removeObservers(DecoderObserver o) {
	    observers.remove(o);
	}
	
	private void notifyObserverMessageDecoded(String message) {
	    for (DecoderObserver o : observers) {
	        o.doMessageDecoded(message, this);
	    }
	}
	
	private void notifyObserversExceptionReceived(Exception e) {
	    for (DecoderObserver o : observers) {
	        o.doExceptionReceived(e);
	    }
	}
	
	private void notifyObserversEnginesSwitched(DecoderEngine oldEngine, DecoderEngine newEngine) {
	    for (DecoderObserver o : observers) {
	        o.doSwitchedEngine(this, oldEngine, newEngine);
	    }
	}
	   
	
}
