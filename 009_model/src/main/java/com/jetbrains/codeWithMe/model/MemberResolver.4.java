package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Resolves classes, fields and methods from numbered string entries and caches the result in
 * place, so each entry is parsed and looked up at most once.
 */
public class MemberResolver
{
	/**
	 * Each slot holds either a String, meaning not yet resolved, or the resolved Class, Field or
	 * Method; resolution replaces the String with the reflective object.
	 */
	private static final Object[] cache;
	private static final String[] decodedStrings;
	private static final String[] encodedStrings;
	private static final String[] auxiliaryStrings;

	/**
	 * Returns the class for an entry, loading it by name on first use. Any loading failure is
	 * rethrown as an unchecked RuntimeException carrying only the original exception's text.
	 */
	private static Class resolveClass(final long l, final long l1)
	{
		Class _Cls2 = null;
		final int i = decodeEntry(l, l1);
		final Object olCls = cache[i];
		try
		{
			// A slot that is no longer a String is assumed to hold a Class; if the entry was
			// resolved as a field or method the cast below throws ClassCastException.
			if(olCls instanceof String)
			{
				_Cls2 = Class.forName(decodedStrings[i]);
				cache[i] = _Cls2;
				return _Cls2;
			}
		}
		catch(Exception e) { throw new RuntimeException(e.toString()); }
		_Cls2 = (Class) olCls;
		return _Cls2;
	}


	/**
	 * Matches on both name and exact declared type, so a field with the right name but a different
	 * type is skipped. Returns null when nothing matches.
	 */
	private static Field findDeclaredField(final Class _Cls, final String str, final Class _Cls2)
	{
		final Field[] flds = _Cls.getDeclaredFields();
		final Field fl = null;
		for(int i = 0; i < flds.length; i++)
		{
			if(flds[i].getName().equals(str) && (flds[i].getType() == _Cls2))
			{
				return flds[i];
			}
		}
		return fl;
	}

	/**
	 * Searches the class itself first, then each superinterface depth-first in declaration order;
	 * the first match wins.
	 */
	private static Field findFieldWithInterfaces(final Class _Cls, final String str, final Class _Cls2)
	{
		Field fld = findDeclaredField(_Cls, str, _Cls2); if(fld != null) { return fld; }
		final Class[] clss = _Cls.getInterfaces();
		if(clss != null)
		{
			for(int i = 0; i < clss.length; i++)
			{
				fld = findFieldWithInterfaces(clss[i], str, _Cls2);
				if(fld != null)
				{
					return fld;
				}
			}
		}
		return null;
	}

	// The entry holds owner class id, field name and field type id separated by '\b'; class ids are base 36.
	public static Field resolveField(final long l, final long l1)
	{
		// Parsing only happens while the slot still holds a String; later calls return the cached
		// Field directly.
		final int i = decodeEntry(l, l1);
		final String str;
		final Object ol = cache[i];
		if(ol instanceof String)
		{
			str = decodedStrings[i];
			final int i1 = str.indexOf('\b'), i2 = i1 + 1;
			// The owner class id is the text before the first '\b', read in base 36. A missing
			// separator makes indexOf return -1 and substring throw.
			final Class _Cls1 = resolveClass(Long.parseLong(str.substring(0, i1), 36), 0L), _Cls2 = _Cls1;
			final int i3 = str.indexOf('\b', i2);
			final String fname = str.substring(i2, i3);
			final int i4 = i3 + 1;
			// The type id runs from just after the second '\b' to the end of the string, so no
			// trailing separator is expected here.
			final Class _Cls3 = resolveClass(Long.parseLong(str.substring(i4), 36), 0L);
			Class _Cls = _Cls2;
			// Walks from the owner class up through its superclasses; at each level the declared
			// fields are checked before that level's interfaces.
			for(;;)
			{
				final Field fl = findDeclaredField(_Cls, fname, _Cls3);
				if(fl != null)
				{
					cache[i] = fl;
					return fl;
				}
				else // search interfaces
				{
					final Class[] cls = _Cls.getInterfaces(); // interfaces
					if(cls != null)
					{
						for(int j = 0; j < cls.length; j++)
						{
							final Field iFld = findFieldWithInterfaces(cls[j], fname, _Cls3);
							if(iFld != null)
							{
								cache[i] = iFld;
								return iFld;
							}
						}
					}
				}
				// The walk stops only after java.lang.Object has been searched, so fields found
				// nowhere in the hierarchy end in a RuntimeException, not a null return.
				if(_Cls.getName().equals("java.lang.Object"))
				{
					final StringBuffer sb = new StringBuffer();
					sb.append("NoSuchFieldException in ").append(_Cls1.getName()).append(' ').append(_Cls3.getName()).append(' ').append(fname);
					throw new RuntimeException(sb.toString());
				}
				_Cls = _Cls.getSuperclass();
				// getSuperclass returns null for interfaces and primitives; the walk then
				// continues from the class resolved for this fixed entry, so it can still reach
				// the stopping check.
				if(_Cls == null)
				{
					_Cls = resolveClass(133633484560445L, 0L);
				}
			}
		}
		else
		{
			return (Field) ol;
		}
	}

	/**
	 * A method matches only if name, exact return type and every parameter type are identical; n
	 * must not exceed argTypes.length.
	 */
	private static Method findDeclaredMethod(final Class _Cls, final String str, final Class _Cls2, final int n, final Class[] argTypes)
	{
		final Method[] mtds = _Cls.getDeclaredMethods();
		final Method mth = null;
meths:		for(int i = 0; i < mtds.length; i++)
		{
			if(mtds[i].getName().equals(str) && (mtds[i].getReturnType() == _Cls2))
			{
				final Class[] cpp = mtds[i].getParameterTypes();
				if(cpp.length == n)
				{
					for(int j = 0; j < n; j++)
					{
						if(cpp[j] != argTypes[j])
						{
							// Skips to the next candidate method as soon as one parameter type
							// differs.
							continue meths;
						}
					}
					return mtds[i];
				}
			}
		}
		return mth;
	}
	private static Method findMethodWithInterfaces(final Class _Cls, final String str, final Class _Cls2, final int n, final Class[] argTypes)
	{
		Method mth = findDeclaredMethod(_Cls, str, _Cls2, n, argTypes); if(mth != null) { return mth; }
		final Class[] clss = _Cls.getInterfaces();
		if(clss != null)
		{
			for(int i = 0; i < clss.length; i++)
			{
				mth = findMethodWithInterfaces(clss[i], str, _Cls2, n, argTypes);
				if(mth != null)
				{
					return mth;
				}
			}
		}
		return null;
	}
	// The entry holds owner class id, method name, parameter type ids and the return type id, each followed by '\b'.
	public static Method resolveMethod(final long l, final long l1)
	{
		// As with fields, a resolved Method replaces the String in the cache so the parsing below
		// runs once per entry.
		final int i = decodeEntry(l, l1);
		final Object ol = cache[i];
		if(ol instanceof String)
		{
			final String str = decodedStrings[i];
			final int i0 = str.indexOf('\b'), i1 = i0 + 1;
			final Class _Cls0 = resolveClass(Long.parseLong(str.substring(0, i0), 36), 0L);
			final int i2 = str.indexOf('\b', i1);
			final String mname = str.substring(i1, i2);
			final int i4 = i2 + 1;
			int i5 = -1;
			// Counts the '\b' separators after the method name; each marks the end of one type id.
			// For "a\bfoo\b1\b2\b3\b" the count is 3: two parameters and one return type.
			int i6 = i2;
			do
			{
				i5++;
				i6++;
			}
			while((i6 = str.indexOf('\b', i6)) > -1);
			// The last type id is the return type, so the parameter array is one shorter than the
			// count. An entry with no type ids gives a negative size and throws
			// NegativeArraySizeException.
			final Class[] argTypes = new Class[i5 - 1];
			Class retType = null;
			int i8 = i4;
			for(int i9 = 0; i9 < i5; i9++)
			{
				final int i10 = str.indexOf('\b', i8);
				final Class _Cls2 = resolveClass(Long.parseLong(str.substring(i8, i10), 36), 0L);
				// The final iteration fills retType instead of a parameter slot.
				if(i9 < argTypes.length) { argTypes[i9] = _Cls2; }
				else
				{
					retType = _Cls2;
				}
				i8 = i10 + 1;
			}
			Class _Cls = _Cls0;
			// The first pass checks only methods declared on the owner class and its superclasses,
			// so a class method is preferred over an interface method with the same signature.
			for(;;)
			{
				Method mth = findDeclaredMethod(_Cls, mname, retType, argTypes.length, argTypes);
				if(mth != null)
				{
					cache[i] = mth;
					return mth;
				}
				if(_Cls.getName().equals("java.lang.Object"))
				{
					break;
				}
				_Cls = _Cls.getSuperclass();
				if(_Cls == null)
				{
					// The class resolved here is not used; this pass ends and the interface pass
					// begins.
					resolveClass(133633484560445L, 0L);
					break;
				}
			}
			// The second pass restarts at the owner class and searches the interfaces of each
			// class in the superclass chain.
			_Cls = _Cls0;
			for(;;)
			{
				final Class[] cls = _Cls.getInterfaces();
				if(cls != null)
				{
					for(int j = 0; j < cls.length; j++)
					{
						Method iMth = findMethodWithInterfaces(cls[j], mname, retType, argTypes.length, argTypes);
						if(iMth != null)
						{
							cache[i] = iMth;
							return iMth;
						}
					}
				}
				if(_Cls.getName().equals("java.lang.Object"))
				{
					break;
				}
				_Cls = _Cls.getSuperclass();
				if(_Cls == null)
				{
					_Cls = resolveClass(133633484560445L, 0L);
				}
			}
			final StringBuffer sb = new StringBuffer();
			// Reached only when both passes fail; the message lists owner, return type, name and
			// parameter types in order.
			sb.append("NoSuchMethodException in ").append(_Cls0.getName()).append(' ').append(retType.getName()).append(' ').append(mname).append('(');
			for(int i12 = 0; i12 < argTypes.length; i12++)
			{
				sb.append(argTypes[i12].getName());
				if(i12 + 1 < argTypes.length) { sb.append(", "); }
			}
			sb.append(')');
			throw new RuntimeException(sb.toString());
		}
		else
		{
			return (Method) ol;
		}
	}

	/**
	 * Each overload boxes its primitive arguments and returns them in call order as a fresh array,
	 * suitable for Method.invoke. The overloads differ only in parameter types and order.
	 */
	public static Object[] packArguments(Object o1)
	{return new Object[]{o1};}

	public static Object[] packArguments(long l1)
	{return new Object[]{l1};}

	public static Object[] packArguments(long l1,Object o2)
	{return new Object[]{l1,o2};}

	public static Object[] packArguments()
	{return new Object[]{};}

	public static Object[] packArguments(Object o1,Object o2,int i3,char c4,short s5,Object o6)
	{return new Object[]{o1,o2,i3,c4,s5,o6};}

	public static Object[] packArguments(int i1)
	{return new Object[]{i1};}

	public static Object[] packArguments(int i1,char c2,short s3)
	{return new Object[]{i1,c2,s3};}

	public static Object[] packArguments(Object o1,long l2,Object o3,Object o4)
	{return new Object[]{o1,l2,o3,o4};}

	public static Object[] packArguments(Object o1,long l2,Object o3)
	{return new Object[]{o1,l2,o3};}

	public static Object[] packArguments(Object o1,Object o2,long l3,boolean b4)
	{return new Object[]{o1,o2,l3,b4};}

	public static Object[] packArguments(long l1,Object o2,Object o3)
	{return new Object[]{l1,o2,o3};}

	public static Object[] packArguments(Object o1,long l2)
	{return new Object[]{o1,l2};}

	public static Object[] packArguments(Object o1,int i2,char c3,short s4)
	{return new Object[]{o1,i2,c3,s4};}

	public static Object[] packArguments(int i1,char c2,Object o3,short s4)
	{return new Object[]{i1,c2,o3,s4};}

	public static Object[] packArguments(Object o1,int i2,char c3,Object o4,Object o5,short s6)
	{return new Object[]{o1,i2,c3,o4,o5,s6};}

	public static Object[] packArguments(Object o1,Object o2,long l3)
	{return new Object[]{o1,o2,l3};}

	public static Object[] packArguments(boolean b1,boolean b2)
	{return new Object[]{b1,b2};}

	public static Object[] packArguments(boolean b1,long l2)
	{return new Object[]{b1,l2};}

	public static Object[] packArguments(int i1,char c2,short s3,Object o4,boolean b5)
	{return new Object[]{i1,c2,s3,o4,b5};}

	public static Object[] packArguments(int i1,char c2,short s3,Object o4)
	{return new Object[]{i1,c2,s3,o4};}

	public static Object[] packArguments(int i1,Object o2,char c3,short s4)
	{return new Object[]{i1,o2,c3,s4};}

	public static Object[] packArguments(long l1,boolean b2)
	{return new Object[]{l1,b2};}

	public static Object[] packArguments(Object o1,Object o2,long l3,Object o4,Object o5)
	{return new Object[]{o1,o2,l3,o4,o5};}

	public static Object[] packArguments(Object o1,Object o2)
	{return new Object[]{o1,o2};}

	public static Object[] packArguments(int i1,char c2,Object o3,short s4,Object o5)
	{return new Object[]{i1,c2,o3,s4,o5};}

	public static Object[] packArguments(Object o1,Object o2,Object o3,Object o4,long l5)
	{return new Object[]{o1,o2,o3,o4,l5};}

	public static Object[] packArguments(int i1,char c2,short s3,Object o4,Object o5)
	{return new Object[]{i1,c2,s3,o4,o5};}

	public static Object[] packArguments(Object o1,Object o2,Object o3,int i4,long l5,boolean b6,char c7,short s8)
	{return new Object[]{o1,o2,o3,i4,l5,b6,c7,s8};}

	public static Object[] packArguments(Object o1,int i2,char c3,short s4,Object o5)
	{return new Object[]{o1,i2,c3,s4,o5};}

	public static Object[] packArguments(int i1,int i2)
	{return new Object[]{i1,i2};}

	public static Object[] packArguments(boolean b1)
	{return new Object[]{b1};}

	public static Object[] packArguments(long l1,Object o2,Object o3,Object o4)
	{return new Object[]{l1,o2,o3,o4};}

	public static Object[] packArguments(int i1,Object o2,char c3,Object o4,Object o5,short s6)
	{return new Object[]{i1,o2,c3,o4,o5,s6};}

	public static Object[] packArguments(boolean b1,int i2,char c3,boolean b4,short s5)
	{return new Object[]{b1,i2,c3,b4,s5};}

	public static Object[] packArguments(long l1,boolean b2,boolean b3)
	{return new Object[]{l1,b2,b3};}

	public static Object[] packArguments(Object o1,boolean b2,int i3,char c4,Object o5,short s6)
	{return new Object[]{o1,b2,i3,c4,o5,s6};}

	public static Object[] packArguments(Object o1,boolean b2,long l3)
	{return new Object[]{o1,b2,l3};}

	public static Object[] packArguments(Object o1,Object o2,int i3,char c4,Object o5,short s6)
	{return new Object[]{o1,o2,i3,c4,o5,s6};}

	public static Object[] packArguments(int i1,char c2,Object o3,Object o4,short s5,Object o6,Object o7,Object o8)
	{return new Object[]{i1,c2,o3,o4,s5,o6,o7,o8};}

	public static Object[] packArguments(Object o1,Object o2,Object o3,long l4)
	{return new Object[]{o1,o2,o3,l4};}

	public static Object[] packArguments(Object o1,Object o2,int i3,char c4,short s5)
	{return new Object[]{o1,o2,i3,c4,s5};}

	public static Object[] packArguments(Object o1,int i2,Object o3,Object o4,char c5,short s6)
	{return new Object[]{o1,i2,o3,o4,c5,s6};}

	public static Object[] packArguments(long l1,long l2)
	{return new Object[]{l1,l2};}

	public static Object[] packArguments(Object o1,int i2,Object o3,char c4,short s5)
	{return new Object[]{o1,i2,o3,c4,s5};}

	public static Object[] packArguments(boolean b1,int i2,char c3,short s4)
	{return new Object[]{b1,i2,c3,s4};}

	public static Object[] packArguments(Object o1,boolean b2)
	{return new Object[]{o1,b2};}

	public static Object[] packArguments(int i1,char c2,Object o3,Object o4,short s5,Object o6)
	{return new Object[]{i1,c2,o3,o4,s5,o6};}

	public static Object[] packArguments(Object o1,int i2,Object o3)
	{return new Object[]{o1,i2,o3};}

	public static Object[] packArguments(int i1,Object o2,char c3,short s4,Object o5)
	{return new Object[]{i1,o2,c3,s4,o5};}

	public static Object[] packArguments(long l1,Object o2,Object o3,Object o4,Object o5)
	{return new Object[]{l1,o2,o3,o4,o5};}

	public static Object[] packArguments(long l1,int i2,char c3,short s4,Object o5)
	{return new Object[]{l1,i2,c3,s4,o5};}

	public static Object[] packArguments(int i1,char c2,short s3,Object o4,boolean b5,boolean b6)
	{return new Object[]{i1,c2,s3,o4,b5,b6};}

	public static Object[] packArguments(long l1,Object o2,boolean b3,boolean b4)
	{return new Object[]{l1,o2,b3,b4};}

	public static Object[] packArguments(int i1,char c2,boolean b3,short s4)
	{return new Object[]{i1,c2,b3,s4};}

	public static Object[] packArguments(Object o1,int i2,char c3,short s4,boolean b5)
	{return new Object[]{o1,i2,c3,s4,b5};}

	public static Object[] packArguments(Object o1,int i2,char c3,Object o4,short s5)
	{return new Object[]{o1,i2,c3,o4,s5};}

	public static Object[] packArguments(Object o1,Object o2,Object o3,long l4,Object o5,Object o6)
	{return new Object[]{o1,o2,o3,l4,o5,o6};}

	public static Object[] packArguments(int i1,boolean b2,char c3,short s4,Object o5)
	{return new Object[]{i1,b2,c3,s4,o5};}

	public static Object[] packArguments(Object o1,boolean b2,boolean b3,long l4)
	{return new Object[]{o1,b2,b3,l4};}

	public static Object[] packArguments(long l1,Object o2,boolean b3)
	{return new Object[]{l1,o2,b3};}

	public static Object[] packArguments(Object o1,int i2,Object o3,long l4,long l5)
	{return new Object[]{o1,i2,o3,l4,l5};}

	public static Object[] packArguments(Object o1,Object o2,long l3,Object o4)
	{return new Object[]{o1,o2,l3,o4};}

	public static Object[] packArguments(Object o1,Object o2,Object o3,Object o4,long l5,Object o6,Object o7,long l8,boolean b9)
	{return new Object[]{o1,o2,o3,o4,l5,o6,o7,l8,b9};}

	public static Object[] packArguments(Object o1,Object o2,int i3,Object o4,long l5,long l6,Object o7)
	{return new Object[]{o1,o2,i3,o4,l5,l6,o7};}

	public static Object[] packArguments(Object o1,Object o2,int i3,long l4,Object o5,long l6,Object o7,Object o8)
	{return new Object[]{o1,o2,i3,l4,o5,l6,o7,o8};}

	public static Object[] packArguments(int i1,Object o2,Object o3,char c4,short s5,Object o6,int i7)
	{return new Object[]{i1,o2,o3,c4,s5,o6,i7};}

	public static Object[] packArguments(Object o1,Object o2,boolean b3,Object o4,long l5)
	{return new Object[]{o1,o2,b3,o4,l5};}

	public static Object[] packArguments(int i1,Object o2,Object o3,Object o4,Object o5,Object o6,Object o7,char c8,short s9)
	{return new Object[]{i1,o2,o3,o4,o5,o6,o7,c8,s9};}

	public static Object[] packArguments(Object o1,Object o2,int i3,Object o4,char c5,short s6)
	{return new Object[]{o1,o2,i3,o4,c5,s6};}

	public static Object[] packArguments(int i1,char c2,Object o3,short s4,Object o5,int i6)
	{return new Object[]{i1,c2,o3,s4,o5,i6};}

	public static Object[] packArguments(long l1,Object o2,Object o3,Object o4,Object o5,int i6)
	{return new Object[]{l1,o2,o3,o4,o5,i6};}

	public static Object[] packArguments(int i1,Object o2,int i3,char c4,short s5)
	{return new Object[]{i1,o2,i3,c4,s5};}

	public static Object[] packArguments(int i1,Object o2,char c3,short s4,Object o5,Object o6)
	{return new Object[]{i1,o2,c3,s4,o5,o6};}

	public static Object[] packArguments(Object o1,long l2,Object o3,int i4,Object o5,long l6,int i7)
	{return new Object[]{o1,l2,o3,i4,o5,l6,i7};}

	public static Object[] packArguments(Object o1,Object o2,long l3,int i4,Object o5,long l6,Object o7)
	{return new Object[]{o1,o2,l3,i4,o5,l6,o7};}

	public static Object[] packArguments(Object o1,long l2,Object o3,Object o4,Object o5,Object o6)
	{return new Object[]{o1,l2,o3,o4,o5,o6};}

	public static Object[] packArguments(Object o1,Object o2,Object o3,Object o4,Object o5,Object o6,long l7)
	{return new Object[]{o1,o2,o3,o4,o5,o6,l7};}

	public static Object[] packArguments(int i1,boolean b2,char c3,short s4)
	{return new Object[]{i1,b2,c3,s4};}
}
