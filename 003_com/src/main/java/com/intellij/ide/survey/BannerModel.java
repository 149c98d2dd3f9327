package com.intellij.ide.survey;

import com.intellij.ide.codewithme.BannerStatus;
import com.intellij.ide.survey.model.banner.PropertyKey;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The model of a banner: its status and a set of keyed values that the banner's view reads and listens to.
 * The dispatching names are the same operations under the names some callers use; each hands on to its
 * counterpart.
 */
public interface BannerModel {
  /**
   * The status for the given id.
   */
  BannerStatus resolve(long id);

  <S> Subscription subscribe(Key<S> key, long id, Consumer<S> consumer);

  /** Tells the consumer of both values, as a pair, whenever either of them changes. */
  Subscription subscribePair(Key<?> key1, Key<?> key2, int idHigh, char idMiddle, Consumer<?> consumer, short idLow);

  <S> void publish(long id, Key key, S value);

  <S> Object read(Key key, long id);

  /** Keeps {@code key} set to the mapped value of {@code key2}. */
  <S, T> Subscription subscribeMapped(Key<S> key, Key<T> key2, Function<T, S> mapper, long id);

  /** Keeps {@code key} set to the combined values of {@code key2} and {@code key3}. */
  <S, T, U> Subscription combine(Key<S> key, long id, Key<T> key2, Key<U> key3, BiFunction<T, U, S> mapper);

  /**
   * Same as resolve. The parameter named key is the id.
   */
  default BannerStatus invokeAndGet(long key) {
    return resolve(key);
  }

  /**
   * Arguments are reordered: the id comes first and the property key second for publish, as here.
   */
  default void dispatchSet(long key, PropertyKey receiver, Object value) {
    publish(key, receiver, value);
  }

  /**
   * The key comes before the id in read, so the order is kept.
   */
  default Object dispatchGet(PropertyKey receiver, long key) {
    return read(receiver, key);
  }

  /**
   * Raw types: the compiler does not check that the mapper's input matches the source key's value
   * or that its output matches the target key's value.
   */
  default Subscription dispatchCreateWithFunction(PropertyKey key, PropertyKey source, Function mapper, long id) {
    return subscribeMapped(key, source, mapper, id);
  }

  /**
   * first becomes key2 and second becomes key3 of combine. Swapping them swaps the mapper's
   * arguments.
   */
  default Subscription dispatchCreateWithBiFunctionPair(PropertyKey key, long id, PropertyKey first, PropertyKey second,
                                                        BiFunction mapper) {
    return combine(key, id, first, second, mapper);
  }

  default Subscription dispatchCreateWithConsumer(PropertyKey key, long id, Consumer consumer) {
    return subscribe(key, id, consumer);
  }

  /**
   * The id's three parts pass on in the same order, with the consumer between idMiddle and idLow.
   */
  default Subscription dispatchCreateWithPrimitives(PropertyKey key1, PropertyKey key2, int idHigh, char idMiddle,
                                                    Consumer consumer, short idLow) {
    return subscribePair(key1, key2, idHigh, idMiddle, consumer, idLow);
  }
}
