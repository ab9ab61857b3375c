package app.core;

import java.util.List;

/** A repeated message field. */
public interface ProtoList<E> extends List<E> {
}
