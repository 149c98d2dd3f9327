/*
 * Tracks plugins as they are loaded or unloaded and, after a delay, hands the collected plugin ids
 * to a processing step. pluginLoaded and pluginUnloaded each turn the descriptor's id into a set.
 * They pass that set, with a 64-bit key split into int, char and short parts, to an instance
 * method resolved by reflection. requestUpdate and scheduleRefresh follow the same split-key
 * convention: they pass the ids to objects read from fields and schedule refreshPluginSet through
 * a static call that takes a delay and a Runnable. refreshPluginSet copies and clears the pending
 * set under its monitor, then passes the copy on. Most calls and field reads go through
 * ReflectionAccessor with a numeric key plus a seed, and every failure is rethrown unchanged as an
 * unchecked throwable.
 */
package com.intellij.ide.session;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Listener whose two DynamicPluginListener callbacks feed plugin ids into a chain of reflectively
 * invoked methods. Each step gives the next step its key as an int, a char and a short, and the
 * callee packs these back into one long seed.
 */
public class RemotePluginListener implements DynamicPluginListener
{

	/**
	 * Product data given to the constructor; being final, it is set once, before any callback can
	 * run.
	 */
	final ProductInfo productInfo;

	/**
	 * Sets all four fields. The pending-id set is built by passing a fresh HashSet to a static
	 * method resolved from a key and the caller's seed, and whatever that method returns becomes
	 * pluginIds. Any failure, checked or not, leaves through rethrowUnchecked, so the constructor
	 * declares no exceptions.
	 */
	protected RemotePluginListener(ProductInfo productInfo, long seed)
	{
		try
		{
			this.productInfo = productInfo;
			// Both flags start false; they are final, so only their contents can change later.
			initialized = new AtomicBoolean(false);
			disposed = new AtomicBoolean(false);
			Object[] setArgs = ReflectionAccessor.args(new HashSet<>());
			Method wrapSet = ReflectionAccessor.method(-99973938763206030L, seed);
			Set set;
			try
			{
				set = (Set) wrapSet.invoke(null, setArgs);
			}
			catch (InvocationTargetException e)
			{
				// Unwraps the reflection wrapper so callers see the exception the target method
				// actually threw rather than InvocationTargetException.
				throw e.getTargetException();
			}
			pluginIds = set;
		}
		catch (Throwable throwable)
		{
			// rethrowUnchecked never returns; the throw keyword here only tells the compiler that
			// this path ends.
			throw rethrowUnchecked(throwable);
		}
	}
	private final AtomicBoolean initialized;
	private final AtomicBoolean disposed;
	/**
	 * Set of plugin ids waiting to be processed; its exact type is whatever the wrapping call in
	 * the constructor returned.
	 */
	private final Set<PluginId> pluginIds;

	/**
	 * Called after a plugin is loaded. A static method turns the descriptor's id into a set, which
	 * goes, with this method's split key, to an instance method whose parameter list (Set, int,
	 * char, short) matches requestUpdate.
	 */
	@Override
	public void pluginLoaded(@NotNull IdeaPluginDescriptor ideaPluginDescriptor)
	{
		try
		{
			// Fixed seed for this method's member lookups; XORed with the constant below it, it
			// also yields the key passed to the next step.
			long seed = 133106094126486L;
			// the packed key is split into the int/char/short arguments of the next call
			long key = seed ^ 0x75cfe7d4ed27L;
			// Bits 32 to 63 go into keyHigh, bits 16 to 31 into keyMid and bits 0 to 15 into
			// keyLow. For a key of 0x123456789ABC this gives 0x1234, 0x5678 and 0x9ABC, and the
			// callee rebuilds exactly that long.
			int keyHigh = (int) (key >>> 32);
			int keyMid = (int) (key << 32 >>> 48);
			int keyLow = (int) (key << 48 >>> 48);
			try
			{
				// A null descriptor, despite @NotNull, is sent to a static method with argument 0
				// before the id is read. If that method returns normally, the getPluginId call
				// below is reached with null and throws NullPointerException.
				if (ideaPluginDescriptor == null)
				{
					Object[] errorArgs = ReflectionAccessor.args(0);
					Method reportError = ReflectionAccessor.method(3989424698038005694L, seed);
					try
					{
						reportError.invoke(null, errorArgs);
					}
					catch (InvocationTargetException e)
					{
						throw e.getTargetException();
					}
				}
			}
			catch (IllegalArgumentException e)
			{
				// rethrowArgument hands back the same exception, so an IllegalArgumentException
				// from the null check leaves unchanged.
				throw rethrowArgument(e);
			}
			Object[] idArgs = ReflectionAccessor.args(ideaPluginDescriptor.getPluginId());
			Method toSet = ReflectionAccessor.method(4010916245559883295L, seed);
			Object ids;
			try
			{
				ids = toSet.invoke(null, idArgs);
			}
			catch (InvocationTargetException e)
			{
				throw e.getTargetException();
			}
			// keyMid and keyLow are narrowed to char and short so the reflective call matches the
			// parameter types exactly. A keyLow above 0x7FFF becomes a negative short, which the
			// callee undoes with <<48>>>48.
			Object[] updateArgs = ReflectionAccessor.args(ids, keyHigh, (char) keyMid, (short) keyLow);
			Method update = ReflectionAccessor.method(3989977334503211119L, seed);
			try
			{
				// Invoked on this instance, so the resolved method must belong to this class or
				// one of its supertypes.
				update.invoke(this, updateArgs);
			}
			catch (InvocationTargetException e)
			{
				throw e.getTargetException();
			}
		}
		catch (Throwable throwable)
		{
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Mirror of pluginLoaded for unloading, with its own seed and lookup keys. The null-descriptor
	 * path passes 1 instead of 0, and the boolean parameter is not read.
	 */
	@Override
	public void pluginUnloaded(@NotNull IdeaPluginDescriptor ideaPluginDescriptor, boolean b)
	{
		try
		{
			long seed = 2049759952552L;
			long key = seed ^ 0xd1df5976619L;
			int keyHigh = (int) (key >>> 32);
			int keyMid = (int) (key << 32 >>> 48);
			int keyLow = (int) (key << 48 >>> 48);
			try
			{
				if (ideaPluginDescriptor == null)
				{
					Object[] errorArgs = ReflectionAccessor.args(1);
					Method reportError = ReflectionAccessor.method(-4871997104308214656L, seed);
					try
					{
						reportError.invoke(null, errorArgs);
					}
					catch (InvocationTargetException e)
					{
						throw e.getTargetException();
					}
				}
			}
			catch (IllegalArgumentException e)
			{
				throw rethrowArgument(e);
			}
			Object[] idArgs = ReflectionAccessor.args(ideaPluginDescriptor.getPluginId());
			Method toSet = ReflectionAccessor.method(-4857172050949489375L, seed);
			Object ids;
			try
			{
				ids = toSet.invoke(null, idArgs);
			}
			catch (InvocationTargetException e)
			{
				throw e.getTargetException();
			}
			Object[] updateArgs = ReflectionAccessor.args(ids, keyHigh, (char) keyMid, (short) keyLow);
			Method update = ReflectionAccessor.method(-4872534239030080687L, seed);
			try
			{
				update.invoke(this, updateArgs);
			}
			catch (InvocationTargetException e)
			{
				throw e.getTargetException();
			}
		}
		catch (Throwable throwable)
		{
			throw rethrowUnchecked(throwable);
		}
	}
	/**
	 * Rebuilds its seed from the three key parts and passes the changed ids to a method on an
	 * object read from a field. It then forwards the long that call returns, as the delay, to an
	 * instance method whose (int, char, short, Set, long) parameters match scheduleRefresh.
	 */
	void requestUpdate(Set changed, int keyHigh, char keyMid, short keyLow)
	{
		try
		{
			// keyHigh<<32 fills the top half, the zero-extended char shifted left 48 then right 32
			// lands in bits 16 to 31, and <<48>>>48 strips the short's sign extension. With
			// 0x1234, 0x5678 and (short) 0x9ABC, the result is 0x123456789ABC again.
			long seed = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
			long nextKey = seed ^ 0x2b6d409526e9L;
			int nextHigh = (int) (nextKey >>> 32);
			int nextMid = (int) (nextKey << 32 >>> 48);
			int nextLow = (int) (nextKey << 48 >>> 48);
			char nextChar = (char) nextMid;
			short nextShort = (short) nextLow;
			Object target = ReflectionAccessor.field(-2704252775587899784L, seed).get(this);
			Object[] addArgs = ReflectionAccessor.args(changed);
			Method add = ReflectionAccessor.method(-2703758860744281285L, seed);
			long delay;
			try
			{
				// The result is unboxed from Long, so a null return throws NullPointerException
				// here, which then leaves through the outer catch.
				delay = (Long) add.invoke(target, addArgs);
			}
			catch (InvocationTargetException e)
			{
				throw e.getTargetException();
			}
			Object[] scheduleArgs = ReflectionAccessor.args(nextHigh, nextChar, nextShort, changed, delay);
			Method schedule = ReflectionAccessor.method(-2670287845708673783L, seed);
			try
			{
				schedule.invoke(this, scheduleArgs);
			}
			catch (InvocationTargetException e)
			{
				throw e.getTargetException();
			}
		}
		catch (Throwable throwable)
		{
			throw rethrowUnchecked(throwable);
		}
	}
	/**
	 * Passes the ids to an object read from a field. Depending on that call's boolean result and
	 * ProductInfo.branchFlag(), it then asks a static method to run refreshPluginSet after the
	 * given delay.
	 */
	void scheduleRefresh(int keyHigh, char keyMid, short keyLow, Set changed, long delay)
	{
		try
		{
			long seed = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
			long nextKey = seed ^ 0x32b0199c10b7L;
			int nextHigh = (int) (nextKey >>> 32);
			int nextMid = (int) (nextKey << 32 >>> 48);
			int nextLow = (int) (nextKey << 48 >>> 48);
			// Read once, this flag decides which branch below applies for the whole call.
			int flag = ProductInfo.branchFlag();
			boolean done;
			Object pending = ReflectionAccessor.field(-247577068581747316L, seed).get(this);
			Object[] addArgs = ReflectionAccessor.args(changed);
			Method add = ReflectionAccessor.method(-247493425779282286L, seed);
			try
			{
				done = (Boolean) add.invoke(pending, addArgs);
			}
			catch (InvocationTargetException e)
			{
				throw e.getTargetException();
			}
			// With a non-zero flag, scheduling needs the first call to return true and a second
			// call, made with true on another field's object, to return false. With a zero flag
			// only the first result counts, and false schedules. For example, flag 1 with first
			// true and second true schedules nothing.
			if (flag != 0)
			{
				if (!done)
				{
					return;
				}
				Object scheduled = ReflectionAccessor.field(-247450429529546900L, seed).get(this);
				Object[] markArgs = ReflectionAccessor.args(true);
				Method mark = ReflectionAccessor.method(-8637680029726836L, seed);
				try
				{
					done = (Boolean) mark.invoke(scheduled, markArgs);
				}
				catch (InvocationTargetException e)
				{
					throw e.getTargetException();
				}
			}
			if (!done)
			{
				// The static call gets the delay, the next key parts and a method reference to
				// refreshPluginSet; the Runnable cast gives the method reference a target type
				// inside the Object[] argument list.
				Object[] laterArgs = ReflectionAccessor.args(delay, nextHigh, (Runnable) this::refreshPluginSet, (char) nextMid, (short) nextLow);
				Method invokeLater = ReflectionAccessor.method(-272340710969477083L, seed);
				try
				{
					invokeLater.invoke(null, laterArgs);
				}
				catch (InvocationTargetException e)
				{
					throw e.getTargetException();
				}
			}
		}
		catch (Throwable throwable)
		{
			throw rethrowUnchecked(throwable);
		}
	}
	/**
	 * Processes a snapshot of ids. With a non-zero branch flag it returns early for an empty set.
	 * It then calls a method with true on a field's object, and only when that call returns false
	 * does it run the sync step and release with false in a finally block. When the outcome leaves
	 * retry set, the same ids go back through an instance method whose (Set, int, char, short)
	 * parameters match requestUpdate.
	 */
	private void Becomes(int keyHigh, char keyMid, Set changed, short keyLow)
	{
		try
		{
			// Three more keys come from this seed: one for the readiness check, one passed as a
			// plain long to the sync call, and one for re-queuing the ids.
			long seed = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
			long readyKey = seed ^ 0x170316f36530L;
			int readyHigh = (int) (readyKey >>> 32);
			int readyMid = (int) (readyKey << 32 >>> 48);
			int readyLow = (int) (readyKey << 48 >>> 48);
			long syncSeed = seed ^ 0x314aac456805L;
			long retryKey = seed ^ 0x50b0d34b157dL;
			int retryHigh = (int) (retryKey >>> 32);
			int retryMid = (int) (retryKey << 32 >>> 48);
			int retryLow = (int) (retryKey << 48 >>> 48);
			int flag = ProductInfo.branchFlag();
			int empty;
			Object[] emptyArgs = ReflectionAccessor.noArgs();
			Method isEmpty = ReflectionAccessor.method(-3746342836103809792L, seed);
			try
			{
				// The Boolean result is kept as 0 or 1 so later steps can copy it into the int
				// retry.
				empty = ((Boolean) isEmpty.invoke(changed, emptyArgs)).booleanValue() ? 1 : 0;
			}
			catch (InvocationTargetException e)
			{
				throw e.getTargetException();
			}
			if (flag != 0)
			{
				if (empty != 0)
				{
					return;
				}
				empty = 0;
			}
			// retry starts as 0 when the flag is non-zero; with a zero flag it holds the emptiness
			// result until the lock call's result replaces it.
			int retry = empty;
			int pendingRetry;
			afterRetryCheck:
			{
				afterRun:
				{
					try
					{
						int busy;
						lockChecked:
						{
							Object running = ReflectionAccessor.field(-3529254117675999057L, seed).get(this);
							Object[] lockArgs = ReflectionAccessor.args(true);
							Method lock = ReflectionAccessor.method(-3714014149806967784L, seed);
							try
							{
								// A true result skips the sync and sets retry to 1, so the ids are
								// passed on again unless keyLow is positive.
								busy = ((Boolean) lock.invoke(running, lockArgs)).booleanValue() ? 1 : 0;
							}
							catch (InvocationTargetException e)
							{
								throw e.getTargetException();
							}
							// With a zero flag, the sync and the release are both skipped and the
							// lock result alone becomes retry.
							if (flag == 0)
							{
								break lockChecked;
							}
							if (busy == 0)
							{
								syncDone:
								{
									try
									{
										int ready;
										readyChecked:
										{
											markReady:
											{
												afterSync:
												{
													ProductInfo owner;
													Object[] readyArgs = ReflectionAccessor.args(readyHigh, (char) readyMid, (short) readyLow);
													Method isReady = ReflectionAccessor.method(-3529303479053949922L, seed);
													try
													{
														// A false readiness result skips the sync and sets
														// retry to 1.
														ready = ((Boolean) isReady.invoke(null, readyArgs)).booleanValue() ? 1 : 0;
													}
													catch (InvocationTargetException e)
													{
														throw e.getTargetException();
													}
													if (flag == 0)
													{
														break readyChecked;
													}
													if (ready == 0)
													{
														break markReady;
													}
													owner = (ProductInfo) ReflectionAccessor.field(-3529202675483475195L, seed).get(this);
													// A non-negative keyLow skips the sync call; only a
													// negative keyLow reaches the mode check and the
													// sync below.
													if (keyLow >= 0)
													{
														break afterSync;
													}
													if (flag != 0)
													{
														Object state = ReflectionAccessor.field(-3476092523388773450L, seed).get(owner);
														Object[] modeArgs = ReflectionAccessor.noArgs();
														Method getMode = ReflectionAccessor.method(-3713732840971107196L, seed);
														Object mode;
														try
														{
															mode = getMode.invoke(state, modeArgs);
														}
														catch (InvocationTargetException e)
														{
															throw e.getTargetException();
														}
														// The sync runs only when the mode read through the
														// owner's field is the same instance as a static
														// SessionMode field; a different mode sets retry to
														// 1, as in the not-ready case.
														if (mode != (SessionMode) ReflectionAccessor.field(-3476307193028870649L, seed).get(null))
														{
															break markReady;
														}
														owner = (ProductInfo) ReflectionAccessor.field(-3529202675483475195L, seed).get(this);
													}
													// The owner receives the ids together with the
													// separate long derived from the seed, not the split
													// key parts.
													Object[] syncArgs = ReflectionAccessor.args(changed, syncSeed);
													Method sync = ReflectionAccessor.method(-3529036206546877774L, seed);
													try
													{
														sync.invoke(owner, syncArgs);
													}
													catch (InvocationTargetException e)
													{
														throw e.getTargetException();
													}
												}
												// After the sync runs or is skipped, a non-positive
												// keyHigh makes retry equal to the flag; otherwise a
												// non-zero flag leaves retry at 0.
												ready = flag;
												if (keyHigh <= 0)
												{
													break readyChecked;
												}
												if (ready != 0)
												{
													break syncDone;
												}
											}
											ready = 1;
										}
										retry = ready;
									}
									finally
									{
										// Runs whether the sync returned or threw, so the state
										// claimed by the true call is handed back with false; this
										// block is reached only when that call returned false.
										Object running1 = ReflectionAccessor.field(-3529254117675999057L, seed).get(this);
										Object[] unlockArgs = ReflectionAccessor.args(false);
										Method unlock = ReflectionAccessor.method(-3727417271524903625L, seed);
										try
										{
											unlock.invoke(running1, unlockArgs);
										}
										catch (InvocationTargetException e)
										{
											throw e.getTargetException();
										}
									}
								}
								// A negative keyHigh jumps straight to the final retry test with
								// pendingRetry set to the flag, skipping the positive-keyLow
								// return. Otherwise, a non-zero flag leaves the try and reaches
								// that return test.
								pendingRetry = flag;
								if (keyHigh < 0)
								{
									break afterRetryCheck;
								}
								if (pendingRetry != 0)
								{
									break afterRun;
								}
							}
							busy = 1;
						}
						retry = busy;
					}
					catch (Throwable failure)
					{
						// On failure, the ids are re-queued only when keyMid is non-zero and retry
						// is already set; the original failure is rethrown either way.
						if (keyMid > '\0' && retry != 0)
						{
							Object[] updateArgs = ReflectionAccessor.args(changed, retryHigh, (char) retryMid, (short) retryLow);
							Method update = ReflectionAccessor.method(-3529385863270926283L, seed);
							try
							{
								update.invoke(this, updateArgs);
							}
							catch (InvocationTargetException e)
							{
								throw e.getTargetException();
							}
						}
						throw failure;
					}
				}
				// A positive keyLow ends the call without re-queuing, even when retry is set.
				if (keyLow > 0)
				{
					return;
				}
				pendingRetry = retry;
			}
			// Re-queues the whole snapshot with the retry key parts, so ids that were not synced
			// are kept for a later pass.
			if (pendingRetry != 0)
			{
				Object[] updateArgs = ReflectionAccessor.args(changed, retryHigh, (char) retryMid, (short) retryLow);
				Method update = ReflectionAccessor.method(-3529385863270926283L, seed);
				try
				{
					update.invoke(this, updateArgs);
				}
				catch (InvocationTargetException e)
				{
					throw e.getTargetException();
				}
			}
		}
		catch (Throwable throwable)
		{
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Runs later through the scheduler. It resets a state object with false, copies the pending
	 * set and clears it, then hands the copy to an instance method whose (int, char, Set, short)
	 * parameters match Becomes.
	 */
	private void refreshPluginSet()
	{
		try
		{
			long seed = 3165720833111L;
			long nextKey = seed ^ 0x5e910a40a19bL;
			int nextHigh = (int) (nextKey >>> 32);
			int nextMid = (int) (nextKey << 32 >>> 48);
			int nextLow = (int) (nextKey << 48 >>> 48);
			Object scheduled = ReflectionAccessor.field(7971305823433461091L, seed).get(this);
			Object[] resetArgs = ReflectionAccessor.args(false);
			Method reset = ReflectionAccessor.method(7916997383233901740L, seed);
			try
			{
				reset.invoke(scheduled, resetArgs);
			}
			catch (InvocationTargetException e)
			{
				throw e.getTargetException();
			}
			HashSet pluginId;
			// Copy and clear share one synchronized block on the set, so code that locks the same
			// set cannot add an id between them and lose it. The copy is a new HashSet that is
			// independent of later changes to the field's set.
			synchronized ((Set) ReflectionAccessor.field(7971169835029206915L, seed).get(this))
			{
				pluginId = new HashSet<>((Set) ReflectionAccessor.field(7971169835029206915L, seed).get(this));
				Object pending = ReflectionAccessor.field(7971169835029206915L, seed).get(this);
				Object[] clearArgs = ReflectionAccessor.noArgs();
				Method clear = ReflectionAccessor.method(7970664008160226217L, seed);
				try
				{
					clear.invoke(pending, clearArgs);
				}
				catch (InvocationTargetException e)
				{
					throw e.getTargetException();
				}
			}
			// The snapshot is passed on outside the lock, so slow processing does not block
			// callers that lock the set to add ids.
			Object[] processArgs = ReflectionAccessor.args(nextHigh, (char) nextMid, pluginId, (short) nextLow);
			Method process = ReflectionAccessor.method(7970676942152289498L, seed);
			try
			{
				process.invoke(this, processArgs);
			}
			catch (InvocationTargetException e)
			{
				throw e.getTargetException();
			}
		}
		catch (Throwable throwable)
		{
			throw rethrowUnchecked(throwable);
		}
	}
	/**
	 * Builds a message with String.format from a decoded format string and three decoded
	 * parameters, and always throws it as IllegalArgumentException. number 1 selects one third
	 * parameter and any other value selects another.
	 */
	private static void throwError(final int number)
	{
		long seed = 116432834300954L;
		int flag = ProductInfo.messageFlag();
		String format = decodeString(565829190 + (char) -16113, 565829190 + (char) -7141, (int) seed);
		Object[] params = new Object[3];
		params[0] = decodeString(565829190 + (char) -16114, -565829190 + -(char) -8906, (int) seed);
		params[1] = decodeString(565829190 + (char) -16111, 565829190 + (char) -11919, (int) seed);
		// Only a zero messageFlag fills the third parameter; otherwise it stays null, and
		// String.format renders a null argument as the text null wherever the format uses it.
		if (flag == 0)
		{
			switch (number)
			{
				case 1:
					params[2] = decodeString(565829190 + (char) -16117, 565829190 + (char) -16392, (int) seed);
					break;
				default:
					params[2] = decodeString(565829190 + (char) -16112, 565960260 - (char) -8221, (int) seed);
					break;
			}
		}
		final String message = String.format(format, params);
		throw new IllegalArgumentException(message);
	}

    /**
     * Returns the cached string for a slot chosen from p, chars and a constant, decoding and
     * interning it on first use; char2 and chars feed the two starting keys. The index keeps only
     * the low 16 bits, so it must fall within the five slots of the arrays.
     */
    private static String decodeString(int p, int char2, int chars) {
        int index = (p ^ chars ^ 0x134f) & 0xffff;
		if (decodedStrings[index] == null) {
			char[] encodedChars = encodedStrings[index].toCharArray();
			// The low byte of the first encoded character selects a substitution value that
			// offsets both starting keys.
			int code = switch (encodedChars[0] & 0xff) {
                case 0 -> 14;
                case 1 -> 115;
                case 2 -> 213;
                case 3 -> 45;
                case 4 -> 147;
                case 5 -> 220;
                case 6 -> 15;
                case 7 -> 66;
                case 8 -> 33;
                case 9 -> 183;
                case 10 -> 200;
                case 11 -> 117;
                case 12 -> 69;
                case 13 -> 231;
                case 14 -> 246;
                case 15 -> 21;
                case 16 -> 223;
                case 17 -> 170;
                case 18 -> 92;
                case 19 -> 78;
                case 20 -> 12;
                case 21 -> 204;
                case 22 -> 11;
                case 23 -> 97;
                case 24 -> 25;
                case 25 -> 90;
                case 26 -> 205;
                case 27 -> 65;
                case 28 -> 250;
                case 29 -> 75;
                case 30 -> 142;
                case 31 -> 179;
                case 32 -> 232;
                case 33 -> 178;
                case 34 -> 37;
                case 35 -> 158;
                case 36 -> 62;
                case 37 -> 162;
                case 38 -> 60;
                case 39 -> 193;
                case 40 -> 79;
                case 41 -> 252;
                case 42 -> 105;
                case 43 -> 229;
                case 44 -> 148;
                case 45 -> 86;
                case 46 -> 144;
                case 47 -> 29;
                case 48 -> 118;
                case 49 -> 103;
                case 50 -> 0;
                case 51 -> 8;
                case 52 -> 107;
                case 53 -> 51;
                case 54 -> 184;
                case 55 -> 30;
                case 56 -> 207;
                case 57 -> 88;
                case 58 -> 235;
                case 59 -> 61;
                case 60 -> 108;
                case 61 -> 185;
                case 62 -> 191;
                case 63 -> 35;
                case 64 -> 59;
                case 65 -> 150;
                case 66 -> 38;
                case 67 -> 58;
                case 68 -> 122;
                case 69 -> 152;
                case 70 -> 240;
                case 71 -> 221;
                case 72 -> 57;
                case 73 -> 129;
                case 74 -> 249;
                case 75 -> 130;
                case 76 -> 110;
                case 77 -> 161;
                case 78 -> 167;
                case 79 -> 43;
                case 80 -> 22;
                case 81 -> 226;
                case 82 -> 44;
                case 83 -> 211;
                case 84 -> 91;
                case 85 -> 182;
                case 86 -> 27;
                case 87 -> 239;
                case 88 -> 70;
                case 89 -> 102;
                case 90 -> 81;
                case 91 -> 187;
                case 92 -> 176;
                case 93 -> 138;
                case 94 -> 72;
                case 95 -> 143;
                case 96 -> 134;
                case 97 -> 154;
                case 98 -> 68;
                case 99 -> 95;
                case 100 -> 76;
                case 101 -> 19;
                case 102 -> 141;
                case 103 -> 208;
                case 104 -> 180;
                case 105 -> 197;
                case 106 -> 126;
                case 107 -> 238;
                case 108 -> 164;
                case 109 -> 24;
                case 110 -> 198;
                case 111 -> 222;
                case 112 -> 244;
                case 113 -> 255;
                case 114 -> 34;
                case 115 -> 203;
                case 116 -> 87;
                case 117 -> 251;
                case 118 -> 109;
                case 119 -> 206;
                case 120 -> 236;
                case 121 -> 155;
                case 122 -> 196;
                case 123 -> 20;
                case 124 -> 124;
                case 125 -> 247;
                case 126 -> 4;
                case 127 -> 94;
                case 128 -> 85;
                case 129 -> 195;
                case 130 -> 121;
                case 131 -> 254;
                case 132 -> 63;
                case 133 -> 157;
                case 134 -> 82;
                case 135 -> 151;
                case 136 -> 6;
                case 137 -> 101;
                case 138 -> 98;
                case 139 -> 32;
                case 140 -> 42;
                case 141 -> 10;
                case 142 -> 93;
                case 143 -> 186;
                case 144 -> 26;
                case 145 -> 136;
                case 146 -> 169;
                case 147 -> 202;
                case 148 -> 248;
                case 149 -> 2;
                case 150 -> 111;
                case 151 -> 77;
                case 152 -> 1;
                case 153 -> 168;
                case 154 -> 50;
                case 155 -> 188;
                case 156 -> 194;
                case 157 -> 80;
                case 158 -> 89;
                case 159 -> 192;
                case 160 -> 104;
                case 161 -> 201;
                case 162 -> 84;
                case 163 -> 120;
                case 164 -> 125;
                case 165 -> 199;
                case 166 -> 245;
                case 167 -> 234;
                case 168 -> 156;
                case 169 -> 237;
                case 170 -> 210;
                case 171 -> 96;
                case 172 -> 28;
                case 173 -> 174;
                case 174 -> 9;
                case 175 -> 116;
                case 176 -> 227;
                case 177 -> 46;
                case 178 -> 135;
                case 179 -> 218;
                case 180 -> 228;
                case 181 -> 99;
                case 182 -> 55;
                case 183 -> 217;
                case 184 -> 172;
                case 185 -> 113;
                case 186 -> 212;
                case 187 -> 160;
                case 188 -> 53;
                case 189 -> 64;
                case 190 -> 166;
                case 191 -> 177;
                case 192 -> 159;
                case 193 -> 137;
                case 194 -> 224;
                case 195 -> 173;
                case 196 -> 71;
                case 197 -> 171;
                case 198 -> 233;
                case 199 -> 48;
                case 200 -> 165;
                case 201 -> 106;
                case 202 -> 5;
                case 203 -> 16;
                case 204 -> 47;
                case 205 -> 7;
                case 206 -> 41;
                case 207 -> 181;
                case 208 -> 83;
                case 209 -> 128;
                case 210 -> 31;
                case 211 -> 242;
                case 212 -> 149;
                case 213 -> 175;
                case 214 -> 209;
                case 215 -> 39;
                case 216 -> 153;
                case 217 -> 131;
                case 218 -> 36;
                case 219 -> 163;
                case 220 -> 56;
                case 221 -> 73;
                case 222 -> 225;
                case 223 -> 241;
                case 224 -> 52;
                case 225 -> 67;
                case 226 -> 216;
                case 227 -> 74;
                case 228 -> 139;
                case 229 -> 23;
                case 230 -> 146;
                case 231 -> 49;
                case 232 -> 230;
                case 233 -> 114;
                case 234 -> 18;
                case 235 -> 214;
                case 236 -> 215;
                case 237 -> 123;
                case 238 -> 219;
                case 239 -> 112;
                case 240 -> 54;
                case 241 -> 127;
                case 242 -> 243;
                case 243 -> 190;
                case 244 -> 3;
                case 245 -> 17;
                case 246 -> 133;
                case 247 -> 140;
                case 248 -> 13;
                case 249 -> 132;
                case 250 -> 253;
                case 251 -> 40;
                case 252 -> 189;
                case 253 -> 145;
                case 254 -> 119;
                default -> 100;
            };

            // Each starting key is one byte of char2 ^ chars minus code, wrapped into 0..255; a
            // low byte of 10 with a code of 20 gives 10 - 20 + 256 = 246.
            int low = (char2 ^ chars) & 0xff;
            int ka = low - code;
            if (ka < 0) ka += 256;

            int high = ((char2 ^ chars) & 0xffff) >>> 8;
            int kb = high - code;
            if (kb < 0) kb += 256;
			int i, m;
			// even and odd positions use separate rolling keys fed by the decoded characters
			for (i = 0; i < encodedChars.length; i++) {
				if (i % 2 == 0) {
					m = ka;
				} else {
					m = kb;
				}
				encodedChars[i] = (char) (encodedChars[i] ^ m);
				if (i % 2 == 0) {
					// (ka >>> 3 | ka << 5) & 0xff rotates the 8-bit key right by 3; for ka = 1 the
					// rotation gives 32 before the XOR.
					ka = ((ka >>> 3 | ka << 5) ^ encodedChars[i]) & 0xff;
				} else {
					kb = ((kb >>> 3 | kb << 5) ^ encodedChars[i]) & 0xff;
				}
			}
			// Interning makes repeated decodes of the same slot yield the same String instance.
			decodedStrings[index] = new String(encodedChars).intern();
		}
		return decodedStrings[index];
	}
	/**
	 * Encoded strings filled by the static initializer; decodedStrings is the cache of the same
	 * length that decodeString fills lazily.
	 */
	private static final String encodedStrings[];
	private static final String decodedStrings[];
	static {
		// Splits the packed text into chunks stored in the five-slot array, each following chunk's
		// length being taken from the character that comes after the previous chunk. The first
		// stage starts with key 103 and a length of 62; the second restarts with key 45 and a
		// length of 12.
		String[] strings = new String[5];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '>';
		int offset = -1;
		int key = 103;
		int stage = -1;
		// each chunk is XOR-decoded with the stage key and a 7-entry rolling mask
		while (true)
		{
			offset++;
			String chunk = packed.substring(offset, offset + chunkLength);
			char[] chunkChars = chunk.toCharArray();
			int length = chunkChars.length;
			int pos = 0;
			// For a chunk of at most one character, the length test is skipped on the first pass,
			// so its first character is still transformed once.
			boolean checkFirst = length > 1;
			while (true)
			{
				if (checkFirst && length <= pos)
				{
					break;
				}
				checkFirst = true;
				int mask;
				switch (pos % 7)
				{
					case 0:
						mask = 97;
						break;
					case 1:
						mask = 33;
						break;
					case 2:
						mask = 51;
						break;
					case 3:
						mask = 52;
						break;
					case 4:
						mask = 62;
						break;
					case 5:
						mask = 85;
						break;
					default:
						mask = 47;
						break;
				}
				// Each character is XORed with key ^ mask; with key 103 and mask 97 that is 6.
				chunkChars[pos] = (char) (chunkChars[pos] ^ (key ^ mask));
				pos++;
			}
			strings[count++] = new String(chunkChars).intern();
			offset += chunkLength;
			// Stage -1 keeps looping while text remains. At the end of its text it switches to
			// stage 0 with new text, length and key, and the end of stage 0's text stops the loop.
			if (offset < packedLength)
			{
				chunkLength = packed.charAt(offset);
				if (stage != 0)
				{
					continue;
				}
			}
			else if (stage == 0)
			{
				break;
			}
			else
			{
				packed = "";
				packedLength = "".length();
				chunkLength = '\f';
				offset = -1;
			}
			key = 45;
			stage = 0;
		}
		encodedStrings = strings;
		decodedStrings = new String[5];
	}

    /**
     * Throws the given throwable without wrapping it; the unchecked cast to T is erased at
     * runtime, so checked exceptions pass through methods that do not declare them. The
     * RuntimeException return type lets callers write throw in front of the call to end the path
     * for the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Returns its argument unchanged, so the caller's throw rethrows the same
     * IllegalArgumentException.
     */
    private static IllegalArgumentException rethrowArgument(IllegalArgumentException exception){
        return exception;
    }
}
