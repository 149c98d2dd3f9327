package com.jetbrains.config.xml;

import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import com.jetbrains.ls.DateFormats;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads objects from XML and writes them back. Calls between members are made through {@link ReflectionAccessor}.
 */
public class XmlSerializer {
  private static final ObjectPool<DocumentBuilder> builderPool;
  private static final Map<String, Class<?>> simpleTypes;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    long key = 0x23694348125cL ^ 0x52d2ea3aa6cL;
    String[] strings = new String[13];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    int chunkLength = '\u001a';
    int offset = -1;
    int xorKey = 44;
    boolean lastBlob = false;
    // the packed strings come in two blobs of length-prefixed chunks
    while (true) {
      offset++;
      char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 58;
            break;
          case 1:
            mask = 62;
            break;
          case 2:
            mask = 4;
            break;
          case 3:
            mask = 26;
            break;
          case 4:
            mask = 71;
            break;
          case 5:
            mask = 127;
            break;
          default:
            mask = 59;
            break;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((offset += chunkLength) < blobLength) {
        chunkLength = blob.charAt(offset);
        continue;
      }
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      chunkLength = '4';
      offset = -1;
      xorKey = 59;
      lastBlob = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[13];
    builderPool = new ObjectPool<>(1, new PooledBuilderFactory(), key);
    simpleTypes = Stream.of(new Class<?>[]{String.class, long.class, Long.class, int.class,
        Integer.class, short.class, Short.class, float.class, Float.class,
        double.class, Double.class, byte.class, Byte.class, boolean.class,
        Boolean.class, Date.class})
        .collect(Collectors.toMap(Class::getSimpleName, Function.identity()));
  }

  public static Object callStatic(long key, String xml) {
    try {
      Object[] arguments = ReflectionAccessor.args(key ^ 0x22bb989aa334L, xml,
          decodeString(1549902750 - 32434, 1549902750 - 17404, (int) key));
      Method method = ReflectionAccessor.getMethod(7101006896646965771L, key);
      try {
        return method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static Object parseXml(long key, String xml, String startElementName) {
    try {
      long leaseKey = key ^ 0x60e10be8bfeeL;
      int leaseKeyHigh = (int) (leaseKey >>> 32);
      int leaseKeyMid = (int) (leaseKey << 32 >>> 48);
      int leaseKeyLow = (int) (leaseKey << 48 >>> 48);
      long builderKey = key ^ 0x2840f4e486f6L;
      long releaseKey = key ^ 0x16214c2ffbc3L;
      long readKey = key ^ 0x7f3ce5013ebeL;
      try {
        Object pool = ReflectionAccessor.getField(-4485711925257021948L, key).get(null);
        Object[] leaseArguments = ReflectionAccessor.args(leaseKeyHigh, (char) leaseKeyMid, (short) leaseKeyLow);
        Method leaseMethod = ReflectionAccessor.getMethod(-4486007883548616070L, key);
        PooledObject lease;
        try {
          lease = (PooledObject) leaseMethod.invoke(pool, leaseArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Document xmlDocument;
        try {
          Object[] builderArguments = ReflectionAccessor.args(builderKey);
          Method builderMethod = ReflectionAccessor.getMethod(-4486104220474350048L, key);
          Object builder;
          try {
            builder = builderMethod.invoke(lease, builderArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          xmlDocument = ((DocumentBuilder) builder).parse(new InputSource(new StringReader(xml)));
        } finally {
          Object[] releaseArguments = ReflectionAccessor.args(releaseKey);
          Method releaseMethod = ReflectionAccessor.getMethod(-4485913984396884044L, key);
          try {
            releaseMethod.invoke(lease, releaseArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] readArguments = ReflectionAccessor.args(xmlDocument.getDocumentElement(), startElementName, readKey);
        Method readMethod = ReflectionAccessor.getMethod(-4486967251455605453L, key);
        try {
          return readMethod.invoke(null, readArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static Object readElement(Element element, String startElementName, long key) throws ClassNotFoundException,
      InstantiationException, IllegalAccessException, InvocationTargetException {
    try {
      long typeCheckKey = key ^ 0x2422cd8a8775L;
      long textKey = key ^ 0x50b06076e3f3L;
      long parseKey = key ^ 0x265f32778b76L;
      long propertiesKey = key ^ 0x61b6c66cfff6L;
      int propertiesKeyHigh = (int) (propertiesKey >>> 32);
      int propertiesKeyMid = (int) (propertiesKey << 32 >>> 48);
      int propertiesKeyLow = (int) (propertiesKey << 48 >>> 48);
      long nameKey = key ^ 0x1c7d151bf9bL;
      long collectionKey = key ^ 0x1f9e5272b2feL;
      int collectionKeyHigh = (int) (collectionKey >>> 32);
      int collectionKeyMid = (int) (collectionKey << 32 >>> 48);
      int collectionKeyLow = (int) (collectionKey << 48 >>> 48);
      long childKey = key ^ 0L;
      long propertyTypeKey = key ^ 0x1b758e7aea5dL;
      long accessorKey = key ^ 0x2fa3d1e0971eL;
      String elementName = element.getNodeName();

      // simple types are looked up by name, everything else is loaded by its qualified name
      Class clazz;
      Map classNameCache = (Map) ReflectionAccessor.getField(-70495147812006505L, key).get(null);
      if (classNameCache.containsKey(elementName)) {
        classNameCache = (Map) ReflectionAccessor.getField(-70495147812006505L, key).get(null);
        clazz = (Class) classNameCache.get(elementName);
      } else {
        Object[] nameArguments = ReflectionAccessor.args(elementName, startElementName);
        Method nameMethod = ReflectionAccessor.getMethod(-70379134051992978L, key);
        String className;
        try {
          className = (String) nameMethod.invoke(null, nameArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        clazz = Class.forName(className);
      }

      Object[] simpleArguments = ReflectionAccessor.args(clazz, typeCheckKey);
      Method simpleMethod = ReflectionAccessor.getMethod(-70888628107643548L, key);
      Object isSimple;
      try {
        isSimple = simpleMethod.invoke(null, simpleArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if ((Boolean) isSimple) {
        Object[] textArguments = ReflectionAccessor.args(textKey, element.getTextContent());
        Method textMethod = ReflectionAccessor.getMethod(-70844582948710060L, key);
        Object convertedValue;
        try {
          convertedValue = textMethod.invoke(null, textArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] parseArguments = ReflectionAccessor.args(convertedValue, clazz, parseKey);
        Method parseMethod = ReflectionAccessor.getMethod(-70733229741812952L, key);
        try {
          return parseMethod.invoke(null, parseArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object instance = clazz.newInstance();

      Object[] propertiesArguments = ReflectionAccessor.args(propertiesKeyHigh, clazz, (char) propertiesKeyMid,
          (short) propertiesKeyLow);
      Method propertiesMethod = ReflectionAccessor.getMethod(-458204365491457035L, key);
      List properties;
      try {
        properties = (List) propertiesMethod.invoke(null, propertiesArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      for (Object item : properties) {
        PropertyInfo prop = (PropertyInfo) item;
        Node node = null;
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
          String childName = child.getNodeName();
          Object[] propNameArguments = ReflectionAccessor.args(nameKey);
          Method propNameMethod = ReflectionAccessor.getMethod(-458150021199139863L, key);
          String propertyName;
          try {
            propertyName = (String) propNameMethod.invoke(prop, propNameArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (childName.equals(propertyName)) {
            node = child;
            break;
          }
        }
        if (node == null) {
          continue;
        }

        Object[] collectionArguments = ReflectionAccessor.args(collectionKeyHigh, prop, (char) collectionKeyMid,
            (short) collectionKeyLow);
        Method collectionMethod = ReflectionAccessor.getMethod(-70691009859693567L, key);
        Object isCollection;
        try {
          isCollection = collectionMethod.invoke(null, collectionArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object value;
        if ((Boolean) isCollection) {
          ArrayList listValue = new ArrayList<>();
          Node child = node.getFirstChild();
          while (child != null) {
            if (child instanceof Element) {
              Object[] childArguments = ReflectionAccessor.args((Element) child, startElementName, childKey);
              Method childMethod = ReflectionAccessor.getMethod(-70535654405260403L, key);
              Object childObject;
              try {
                childObject = childMethod.invoke(null, childArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              listValue.add(childObject);
            }
            child = child.getNextSibling();
          }
          value = listValue;
        } else {
          Object[] typeArguments = ReflectionAccessor.args(propertyTypeKey);
          Method typeMethod = ReflectionAccessor.getMethod(-70074967305599900L, key);
          Object propertyType;
          try {
            propertyType = typeMethod.invoke(prop, typeArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] convertArguments = ReflectionAccessor.args(propertyType, typeCheckKey);
          Method convertMethod = ReflectionAccessor.getMethod(-70888628107643548L, key);
          boolean convertToString;
          try {
            convertToString = (Boolean) convertMethod.invoke(null, convertArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          if (convertToString) {
            Object[] textArguments = ReflectionAccessor.args(textKey, node.getTextContent());
            Method textMethod = ReflectionAccessor.getMethod(-70844582948710060L, key);
            String convertedValue;
            try {
              convertedValue = (String) textMethod.invoke(null, textArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] targetTypeArguments = ReflectionAccessor.args(propertyTypeKey);
            Method targetTypeMethod = ReflectionAccessor.getMethod(-70074967305599900L, key);
            Object targetType;
            try {
              targetType = targetTypeMethod.invoke(prop, targetTypeArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] parseArguments = ReflectionAccessor.args(convertedValue, targetType, parseKey);
            Method parseMethod = ReflectionAccessor.getMethod(-70733229741812952L, key);
            try {
              value = parseMethod.invoke(null, parseArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } else {
            Object currentNode = node.getChildNodes().item(0);
            if (currentNode == null) {
              throw new RuntimeException(decodeString(570023430 + (char) -9375,
                  570023430 + (char) -17932, (int) key) + node);
            }
            Object[] childArguments = ReflectionAccessor.args((Element) node.getChildNodes().item(0),
                startElementName, childKey);
            Method childMethod = ReflectionAccessor.getMethod(-70535654405260403L, key);
            try {
              value = childMethod.invoke(null, childArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }

        Object[] accessorArguments = ReflectionAccessor.args(accessorKey);
        Method accessorMethod = ReflectionAccessor.getMethod(-70010770998492206L, key);
        Object accessor;
        try {
          accessor = accessorMethod.invoke(prop, accessorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] setArguments = ReflectionAccessor.args(instance, new Object[]{});
        Method setMethod = ReflectionAccessor.getMethod(-500843507554068695L, key);
        try {
          setMethod.invoke(accessor, setArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return instance;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static String toText(long key, Object object) {
    try {
      long serializeKey = key ^ 0x25b63a0baddaL;
      Object[] arguments = ReflectionAccessor.args((int) (serializeKey >>> 32), (char) (int) (serializeKey << 32 >>> 48),
          object, (short) (int) (serializeKey << 48 >>> 48),
          ReflectionAccessor.getField(1756372889996175161L, key).get(null));
      Method method = ReflectionAccessor.getMethod(1755287269360114148L, key);
      try {
        return (String) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static String serialize(int keyHigh, char keyMid, Object object, short keyLow, PropertyFilter filter) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      Object[] arguments = ReflectionAccessor.args(key ^ 0x33bc1c860745L, object, filter);
      Method method = ReflectionAccessor.getMethod(-5367537742405544483L, key);
      try {
        return (String) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static String serializeObject(long key, Object object, PropertyFilter filter) {
    try {
      long typeCheckKey = key ^ 0x62cf9decab5L;
      long formatKey = key ^ 0x5e95f479b9a3L;
      long textKey = key ^ 0x49ef08643812L;
      long propertiesKey = key ^ 0x43b8f238b236L;
      int propertiesKeyHigh = (int) (propertiesKey >>> 32);
      int propertiesKeyMid = (int) (propertiesKey << 32 >>> 48);
      int propertiesKeyLow = (int) (propertiesKey << 48 >>> 48);
      long accessorKey = key ^ 0x4815ad8223aaL;
      long nameKey = key ^ 0x23c9e505f25bL;
      long collectionKey = key ^ 0x3d906626ff3eL;
      int collectionKeyHigh = (int) (collectionKey >>> 32);
      int collectionKeyMid = (int) (collectionKey << 32 >>> 48);
      int collectionKeyLow = (int) (collectionKey << 48 >>> 48);
      long childKey = key ^ 0L;
      long propertyTypeKey = key ^ 0x397bba2ea79dL;
      try {
        StringBuilder sb = new StringBuilder();
        Class clazz = object.getClass();
        Object[] nameArguments = ReflectionAccessor.args(clazz.getName());
        Method nameMethod = ReflectionAccessor.getMethod(-5564242935614901406L, key);
        String name;
        try {
          name = (String) nameMethod.invoke(null, nameArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        sb.append("").append(name).append("");

        Object objectClass = object.getClass();
        Object[] simpleArguments = ReflectionAccessor.args(objectClass, typeCheckKey);
        Method simpleMethod = ReflectionAccessor.getMethod(-5565317582458505052L, key);
        boolean isEnum;
        try {
          isEnum = (Boolean) simpleMethod.invoke(null, simpleArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (isEnum) {
          Object[] formatArguments = ReflectionAccessor.args(formatKey, object);
          Method formatMethod = ReflectionAccessor.getMethod(-5564745010164936639L, key);
          Object enumName;
          try {
            enumName = formatMethod.invoke(null, formatArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] textArguments = ReflectionAccessor.args(textKey, enumName);
          Method textMethod = ReflectionAccessor.getMethod(-5564670569077910244L, key);
          String transformedEnumName;
          try {
            transformedEnumName = (String) textMethod.invoke(null, textArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          sb.append(transformedEnumName);
        } else {
          Object[] propertiesArguments = ReflectionAccessor.args(propertiesKeyHigh, clazz, (char) propertiesKeyMid,
              (short) propertiesKeyLow);
          Method propertiesMethod = ReflectionAccessor.getMethod(-5448225798302630347L, key);
          List properties;
          try {
            properties = (List) propertiesMethod.invoke(null, propertiesArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          for (Object item : properties) {
            PropertyInfo prop = (PropertyInfo) item;
            Object[] includeArguments = ReflectionAccessor.args(prop);
            Method includeMethod = ReflectionAccessor.getMethod(-5564609166340311828L, key);
            boolean includeProperty;
            try {
              includeProperty = (Boolean) includeMethod.invoke(filter, includeArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!includeProperty) {
              continue;
            }

            Object[] accessorArguments = ReflectionAccessor.args(accessorKey);
            Method accessorMethod = ReflectionAccessor.getMethod(-5448051894792737606L, key);
            Object accessor;
            try {
              accessor = accessorMethod.invoke(prop, accessorArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] getArguments = ReflectionAccessor.args(object, new Object[0]);
            Method getMethod = ReflectionAccessor.getMethod(-5418807311018124567L, key);
            Object propValue;
            try {
              propValue = getMethod.invoke(accessor, getArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            // properties without a value or holding a Class are skipped
            if (propValue == null || propValue instanceof Class) {
              continue;
            }

            StringBuilder opening = sb.append("");
            Object[] openNameArguments = ReflectionAccessor.args(nameKey);
            Method openNameMethod = ReflectionAccessor.getMethod(-5448105449079298519L, key);
            String openName;
            try {
              openName = (String) openNameMethod.invoke(prop, openNameArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            opening.append(openName).append("");

            Object[] collectionArguments = ReflectionAccessor.args(collectionKeyHigh, prop, (char) collectionKeyMid,
                (short) collectionKeyLow);
            Method collectionMethod = ReflectionAccessor.getMethod(-5565049561653995071L, key);
            boolean isCollection;
            try {
              isCollection = (Boolean) collectionMethod.invoke(null, collectionArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            if (isCollection) {
              for (Object childElement : (Collection) propValue) {
                Object[] childArguments = ReflectionAccessor.args(childKey, childElement, filter);
                Method childMethod = ReflectionAccessor.getMethod(-5564303577680424296L, key);
                String childString;
                try {
                  childString = (String) childMethod.invoke(null, childArguments);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                sb.append(childString);
              }
            } else {
              Object[] typeArguments = ReflectionAccessor.args(propertyTypeKey);
              Method typeMethod = ReflectionAccessor.getMethod(-5564433466343421532L, key);
              Object valueType;
              try {
                valueType = typeMethod.invoke(prop, typeArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] primitiveArguments = ReflectionAccessor.args(valueType, typeCheckKey);
              Method primitiveMethod = ReflectionAccessor.getMethod(-5565317582458505052L, key);
              boolean isPrimitiveOrEnum;
              try {
                isPrimitiveOrEnum = (Boolean) primitiveMethod.invoke(null, primitiveArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              if (isPrimitiveOrEnum) {
                Object[] formatArguments = ReflectionAccessor.args(formatKey, propValue);
                Method formatMethod = ReflectionAccessor.getMethod(-5564745010164936639L, key);
                Object formattedValue;
                try {
                  formattedValue = formatMethod.invoke(null, formatArguments);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] textArguments = ReflectionAccessor.args(textKey, formattedValue);
                Method textMethod = ReflectionAccessor.getMethod(-5564670569077910244L, key);
                String valueText;
                try {
                  valueText = (String) textMethod.invoke(null, textArguments);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                sb.append(valueText);
              } else {
                Object[] valueArguments = ReflectionAccessor.args(childKey, propValue, filter);
                Method valueMethod = ReflectionAccessor.getMethod(-5564303577680424296L, key);
                String valueString;
                try {
                  valueString = (String) valueMethod.invoke(null, valueArguments);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                sb.append(valueString);
              }
            }

            StringBuilder closing = sb.append(decodeString(363850320 - (char) -2644, 363850320 - (char) -5517,
                (int) key));
            Object[] closeNameArguments = ReflectionAccessor.args(nameKey);
            Method closeNameMethod = ReflectionAccessor.getMethod(-5448105449079298519L, key);
            String closeName;
            try {
              closeName = (String) closeNameMethod.invoke(prop, closeNameArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            closing.append(closeName).append("");
          }
        }

        sb.append(decodeString(363850320 - (char) -2645, -363719250 + -(char) -22604, (int) key)).append(name)
            .append("");
        return sb.toString();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static boolean isCollectionType(int keyHigh, PropertyInfo propInfo, char keyMid, short keyLow) {
    try {
      long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
      long typeKey = key ^ 0x4ebdc0858a3L;
      Class collectionClass = Collection.class;
      Object[] arguments = ReflectionAccessor.args(typeKey);
      Method method = ReflectionAccessor.getMethod(5618544747953583770L, key);
      Class propertyType;
      try {
        propertyType = (Class) method.invoke(propInfo, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return collectionClass.isAssignableFrom(propertyType);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static String simpleName(String fullName) {
    return fullName.substring(fullName.lastIndexOf("") + 1);
  }

  private static String wrap(String content, String suffix) {
    return suffix + "" + content;
  }

  private static boolean isPrimitiveOrEnum(Class clazz, long key) {
    try {
      if (clazz.isEnum()) {
        return true;
      }
      return ((Map) ReflectionAccessor.getField(8678622486537720546L, key).get(null)).containsValue(clazz);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static String formatValue(@NotNull long key, @NotNull Object value) {
    if (value instanceof Date) {
      return DateFormats.getDateFormat().format(value);
    }
    return value.toString();
  }

  public static Object parseValue(String value, Class type, long key) {
    if (String.class.equals(type)) {
      return value;
    }

    if (type.isEnum()) {
      return Enum.valueOf(type, value);
    }

    if (long.class.equals(type) || Long.class.equals(type)) {
      return Long.parseLong(value);
    }

    if (int.class.equals(type) || Integer.class.equals(type)) {
      return Integer.parseInt(value);
    }

    if (short.class.equals(type) || Short.class.equals(type)) {
      return Short.parseShort(value);
    }

    if (float.class.equals(type) || Float.class.equals(type)) {
      return Float.parseFloat(value);
    }

    if (double.class.equals(type) || Double.class.equals(type)) {
      return Double.parseDouble(value);
    }

    if (byte.class.equals(type) || Byte.class.equals(type)) {
      return Byte.parseByte(value);
    }

    if (boolean.class.equals(type) || Boolean.class.equals(type)) {
      return Boolean.parseBoolean(value);
    }

    if (Date.class.equals(type)) {
      try {
        return DateFormats.getDateFormat().parse(value);
      } catch (ParseException e) {
        throw new RuntimeException(decodeString(328068210 - (char) -17826, 328068210 - (char) -10796, (int) key)
            + value + "");
      }
    }

    String typeName = type.getName();
    throw new RuntimeException(decodeString(328068210 - (char) -17827, 328068210 - (char) -5571, (int) key)
        + typeName + decodeString(328068210 - (char) -17828, 328068210 - 28856, (int) key) + value);
  }

  private static String transformText(long key, String text) {
    try {
      long transformKey = key ^ 0x5cb1d5d9bf8fL;
      if (text == null) {
        return null;
      }

      Object target = ReflectionAccessor.getField(-8442953522926200628L, key).get(null);
      Object[] arguments = ReflectionAccessor.args(transformKey, text);
      Method method = ReflectionAccessor.getMethod(-8443332711790662798L, key);
      try {
        return (String) method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static String normalize(long key, String str) {
    try {
      long normalizeKey = key ^ 0x610c840da5dbL;
      int normalizeKeyHigh = (int) (normalizeKey >>> 32);
      int normalizeKeyMid = (int) (normalizeKey << 32 >>> 48);
      int normalizeKeyLow = (int) (normalizeKey << 48 >>> 48);
      if (str == null) {
        return null;
      }

      Object target = ReflectionAccessor.getField(2086751924440223469L, key).get(null);
      Object[] arguments = ReflectionAccessor.args(normalizeKeyHigh, (char) normalizeKeyMid, str,
          (short) normalizeKeyLow);
      Method method = ReflectionAccessor.getMethod(2085732791215571383L, key);
      try {
        return (String) method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static String findStringField(long key, String text) {
    try {
      long extractKey = key ^ 0x7c80535aae07L;
      Object[] arguments = ReflectionAccessor.args(text,
          decodeString(-136706010 - -5212, 136706010 - 17596, (int) key), extractKey);
      Method method = ReflectionAccessor.getMethod(6528418055871827130L, key);
      String value;
      try {
        value = (String) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (value != null) {
        return value;
      }

      // falls back to the tag named after the only String field of AbstractResponse
      String result = null;
      Field[] fields = AbstractResponse.class.getDeclaredFields();
      for (Field field : fields) {
        Object[] typeArguments = ReflectionAccessor.noArgs();
        Method typeMethod = ReflectionAccessor.getMethod(6705163812495059914L, key);
        Class fieldType;
        try {
          fieldType = (Class) typeMethod.invoke(field, typeArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (String.class.equals(fieldType)) {
          if (result != null) {
            return null;
          }
          Object[] nameArguments = ReflectionAccessor.noArgs();
          Method nameMethod = ReflectionAccessor.getMethod(6528522483609016232L, key);
          try {
            result = (String) nameMethod.invoke(field, nameArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      if (result != null) {
        Object[] fieldArguments = ReflectionAccessor.args(text, result, extractKey);
        Method fieldMethod = ReflectionAccessor.getMethod(6528418055871827130L, key);
        try {
          return (String) fieldMethod.invoke(null, fieldArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return null;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static ResponseCode parseResponseCode(int keyHigh, char keyMid, String input, short keyLow) {
    long key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    long extractKey = key ^ 0x1fdf538d70beL;
    try {
      for (Field field : AbstractResponse.class.getDeclaredFields()) {
        Object[] typeArguments = ReflectionAccessor.noArgs();
        Method typeMethod = ReflectionAccessor.getMethod(-8956281243775421069L, key);
        Class fieldType;
        try {
          fieldType = (Class) typeMethod.invoke(field, typeArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (ResponseCode.class.equals(fieldType)) {
          Object[] nameArguments = ReflectionAccessor.noArgs();
          Method nameMethod = ReflectionAccessor.getMethod(-8925963191180244719L, key);
          Object fieldName;
          try {
            fieldName = nameMethod.invoke(field, nameArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] extractArguments = ReflectionAccessor.args(input, fieldName, extractKey);
          Method extractMethod = ReflectionAccessor.getMethod(-8925858488363822589L, key);
          String value;
          try {
            value = (String) extractMethod.invoke(null, extractArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (value == null) {
            return null;
          }
          Object[] codeArguments = ReflectionAccessor.args(value);
          Method codeMethod = ReflectionAccessor.getMethod(-8908400212966770020L, key);
          try {
            return (ResponseCode) codeMethod.invoke(null, codeArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      return null;
    } catch (Throwable e) {
      return null;
    }
  }

  private static DocumentBuilder newDocumentBuilder(long key) {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
    factory.setIgnoringComments(true);
    factory.setIgnoringElementContentWhitespace(true);

    try {
      factory.setFeature(decodeString(280096590 + 25949, 280096590 + 27787, (int) key), true);
      factory.setFeature(decodeString(280096590 + 25948, 280096590 + 18554, (int) key), false);
      factory.setFeature(decodeString(280096590 + 25947, 280096590 + 27742, (int) key), false);
      factory.setFeature(decodeString(280096590 + 25946, -280096590 - 16769, (int) key), true);
      factory.setFeature(decodeString(280096590 + 25953, -280096590 - 19782, (int) key), false);

      factory.setXIncludeAware(false);
      factory.setExpandEntityReferences(false);

      return factory.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static String extractBetween(String text, String prefix, long key) {
    String startTag = "" + prefix + "";
    int startIndex = text.indexOf(startTag);
    if (startIndex < 0) {
      return null;
    }

    String endTag = decodeString(-1535091840 - -22273, 1535091840 - 30882, (int) key) + prefix + "";
    int endIndex = text.indexOf(endTag, startIndex + startTag.length());
    if (endIndex <= startIndex) {
      return null;
    }

    return text.substring(startIndex + startTag.length(), endIndex);
  }

  private static String decodeString(int id, int seed, int key) {
    int index = ((id ^ key) ^ 0x4223) & 0xFFFF;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xFF) {
        case 0:shift= 0xAB;break;
        case 1:shift= 0x63;break;
        case 2:shift= 0x0D;break;
        case 3:shift= 0xC1;break;
        case 4:shift= 0xB0;break;
        case 5:shift= 0x2D;break;
        case 6:shift= 0x10;break;
        case 7:shift= 0x12;break;
        case 8:shift= 0x6F;break;
        case 9:shift= 0xD7;break;
        case 10:shift= 0x0F;break;
        case 11:shift= 0x3F;break;
        case 12:shift= 0xF4;break;
        case 13:shift= 0x9E;break;
        case 14:shift= 0x43;break;
        case 15:shift= 0xCD;break;
        case 16:shift= 0x4D;break;
        case 17:shift= 0x78;break;
        case 18:shift= 0xD3;break;
        case 19:shift= 0xDF;break;
        case 20:shift= 0x0C;break;
        case 21:shift= 0xED;break;
        case 22:shift= 0x87;break;
        case 23:shift= 0x58;break;
        case 24:shift= 0xB1;break;
        case 25:shift= 0x39;break;
        case 26:shift= 0x60;break;
        case 27:shift= 0x3E;break;
        case 28:shift= 0x20;break;
        case 29:shift= 0xCA;break;
        case 30:shift= 0xBD;break;
        case 31:shift= 0xF0;break;
        case 32:shift= 0xA6;break;
        case 33:shift= 0x5E;break;
        case 34:shift= 0x35;break;
        case 35:shift= 0xF2;break;
        case 36:shift= 0x93;break;
        case 37:shift= 0x83;break;
        case 38:shift= 0xAF;break;
        case 39:shift= 0x05;break;
        case 40:shift= 0xF6;break;
        case 41:shift= 0xBE;break;
        case 42:shift= 0x57;break;
        case 43:shift= 0x14;break;
        case 44:shift= 0x96;break;
        case 45:shift= 0x52;break;
        case 46:shift= 0x6D;break;
        case 47:shift= 0x21;break;
        case 48:shift= 0x89;break;
        case 49:shift= 0x1A;break;
        case 50:shift= 0x1D;break;
        case 51:shift= 0x99;break;
        case 52:shift= 0x4E;break;
        case 53:shift= 0x77;break;
        case 54:shift= 0x46;break;
        case 55:shift= 0x2F;break;
        case 56:shift= 0x7F;break;
        case 57:shift= 0x09;break;
        case 58:shift= 0x42;break;
        case 59:shift= 0x38;break;
        case 60:shift= 0x4B;break;
        case 61:shift= 0x4A;break;
        case 62:shift= 0x45;break;
        case 63:shift= 0xD5;break;
        case 64:shift= 0x32;break;
        case 65:shift= 0xCC;break;
        case 66:shift= 0x7C;break;
        case 67:shift= 0x04;break;
        case 68:shift= 0xE8;break;
        case 69:shift= 0x47;break;
        case 70:shift= 0xF7;break;
        case 71:shift= 0xAC;break;
        case 72:shift= 0xE6;break;
        case 73:shift= 0x5B;break;
        case 74:shift= 0xC8;break;
        case 75:shift= 0xB3;break;
        case 76:shift= 0x8D;break;
        case 77:shift= 0x9D;break;
        case 78:shift= 0x64;break;
        case 79:shift= 0x37;break;
        case 80:shift= 0x44;break;
        case 81:shift= 0x31;break;
        case 82:shift= 0xB2;break;
        case 83:shift= 0xC4;break;
        case 84:shift= 0x0B;break;
        case 85:shift= 0x7D;break;
        case 86:shift= 0x74;break;
        case 87:shift= 0x29;break;
        case 88:shift= 0x61;break;
        case 89:shift= 0xCE;break;
        case 90:shift= 0x55;break;
        case 91:shift= 0xDD;break;
        case 92:shift= 0xFD;break;
        case 93:shift= 0xC3;break;
        case 94:shift= 0x97;break;
        case 95:shift= 0x19;break;
        case 96:shift= 0x48;break;
        case 97:shift= 0x8E;break;
        case 98:shift= 0x40;break;
        case 99:shift= 0x7A;break;
        case 100:shift= 0x4F;break;
        case 101:shift= 0x8F;break;
        case 102:shift= 0x6A;break;
        case 103:shift= 0xD4;break;
        case 104:shift= 0x90;break;
        case 105:shift= 0x9A;break;
        case 106:shift= 0x65;break;
        case 107:shift= 0x01;break;
        case 108:shift= 0x54;break;
        case 109:shift= 0xD9;break;
        case 110:shift= 0x62;break;
        case 111:shift= 0xF8;break;
        case 112:shift= 0x53;break;
        case 113:shift= 0x02;break;
        case 114:shift= 0x1F;break;
        case 115:shift= 0xE2;break;
        case 116:shift= 0xFF;break;
        case 117:shift= 0xCB;break;
        case 118:shift= 0xBF;break;
        case 119:shift= 0x7B;break;
        case 120:shift= 0x25;break;
        case 121:shift= 0xE0;break;
        case 122:shift= 0x67;break;
        case 123:shift= 0x69;break;
        case 124:shift= 0xF5;break;
        case 125:shift= 0x08;break;
        case 126:shift= 0x16;break;
        case 127:shift= 0x8C;break;
        case 128:shift= 0x1B;break;
        case 129:shift= 0xAE;break;
        case 130:shift= 0xCF;break;
        case 131:shift= 0xB9;break;
        case 132:shift= 0x23;break;
        case 133:shift= 0xE3;break;
        case 134:shift= 0x30;break;
        case 135:shift= 0xC6;break;
        case 136:shift= 0xA1;break;
        case 137:shift= 0x1C;break;
        case 138:shift= 0x3D;break;
        case 139:shift= 0x28;break;
        case 140:shift= 0x85;break;
        case 141:shift= 0xEF;break;
        case 142:shift= 0x15;break;
        case 143:shift= 0x0E;break;
        case 144:shift= 0x11;break;
        case 145:shift= 0x6E;break;
        case 146:shift= 0xC7;break;
        case 147:shift= 0xE5;break;
        case 148:shift= 0x5D;break;
        case 149:shift= 0x41;break;
        case 150:shift= 0xE1;break;
        case 151:shift= 0xDA;break;
        case 152:shift= 0x03;break;
        case 153:shift= 0xDB;break;
        case 154:shift= 0x50;break;
        case 155:shift= 0x76;break;
        case 156:shift= 0x8A;break;
        case 157:shift= 0x59;break;
        case 158:shift= 0x36;break;
        case 159:shift= 0xA5;break;
        case 160:shift= 0xA8;break;
        case 161:shift= 0xD8;break;
        case 162:shift= 0xDC;break;
        case 163:shift= 0xC9;break;
        case 164:shift= 0x18;break;
        case 165:shift= 0xA0;break;
        case 166:shift= 0x98;break;
        case 167:shift= 0x0A;break;
        case 168:shift= 0x81;break;
        case 169:shift= 0xB8;break;
        case 170:shift= 0x3C;break;
        case 171:shift= 0xC2;break;
        case 172:shift= 0x94;break;
        case 173:shift= 0x3B;break;
        case 174:shift= 0x8B;break;
        case 175:shift= 0x66;break;
        case 176:shift= 0x34;break;
        case 177:shift= 0x51;break;
        case 178:shift= 0xD1;break;
        case 179:shift= 0xAD;break;
        case 180:shift= 0x71;break;
        case 181:shift= 0xBB;break;
        case 182:shift= 0x79;break;
        case 183:shift= 0x07;break;
        case 184:shift= 0x73;break;
        case 185:shift= 0xA7;break;
        case 186:shift= 0xC5;break;
        case 187:shift= 0xE4;break;
        case 188:shift= 0xA4;break;
        case 189:shift= 0x5A;break;
        case 190:shift= 0xEB;break;
        case 191:shift= 0xBA;break;
        case 192:shift= 0x27;break;
        case 193:shift= 0x92;break;
        case 194:shift= 0xEA;break;
        case 195:shift= 0x2E;break;
        case 196:shift= 0x9B;break;
        case 197:shift= 0x3A;break;
        case 198:shift= 0x49;break;
        case 199:shift= 0x56;break;
        case 200:shift= 0x6C;break;
        case 201:shift= 0x80;break;
        case 202:shift= 0x70;break;
        case 203:shift= 0x2C;break;
        case 204:shift= 0xDE;break;
        case 205:shift= 0xB7;break;
        case 206:shift= 0xA2;break;
        case 207:shift= 0x5C;break;
        case 208:shift= 0x75;break;
        case 209:shift= 0xE9;break;
        case 210:shift= 0x17;break;
        case 211:shift= 0xA9;break;
        case 212:shift= 0x7E;break;
        case 213:shift= 0x72;break;
        case 214:shift= 0xC0;break;
        case 215:shift= 0x1E;break;
        case 216:shift= 0xB4;break;
        case 217:shift= 0x26;break;
        case 218:shift= 0xFB;break;
        case 219:shift= 0x95;break;
        case 220:shift= 0xFA;break;
        case 221:shift= 0x6B;break;
        case 222:shift= 0x9F;break;
        case 223:shift= 0x68;break;
        case 224:shift= 0xD6;break;
        case 225:shift= 0x00;break;
        case 226:shift= 0x2B;break;
        case 227:shift= 0xF1;break;
        case 228:shift= 0xB6;break;
        case 229:shift= 0xEC;break;
        case 230:shift= 0xD2;break;
        case 231:shift= 0x22;break;
        case 232:shift= 0x33;break;
        case 233:shift= 0x82;break;
        case 234:shift= 0x24;break;
        case 235:shift= 0xD0;break;
        case 236:shift= 0xA3;break;
        case 237:shift= 0xF3;break;
        case 238:shift= 0xB5;break;
        case 239:shift= 0x9C;break;
        case 240:shift= 0x88;break;
        case 241:shift= 0xF9;break;
        case 242:shift= 0xFC;break;
        case 243:shift= 0x4C;break;
        case 244:shift= 0xE7;break;
        case 245:shift= 0x5F;break;
        case 246:shift= 0x84;break;
        case 247:shift= 0x91;break;
        case 248:shift= 0xBC;break;
        case 249:shift= 0xAA;break;
        case 250:shift= 0xFE;break;
        case 251:shift= 0x2A;break;
        case 252:shift= 0x13;break;
        case 253:shift= 0xEE;break;
        case 254:shift= 0x06;break;
        default: shift= 0x86;break;
      }
      int delta = shift;
      int mixed, evenKey = (((mixed = seed ^ key) & 0xFF) - delta);
      if (evenKey < 0) evenKey += 256;
      int oddKey = (((mixed & 0xFFFF) >>> 8) - delta);
      if (oddKey < 0) oddKey += 256;
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char c = chars[at];
        if (parity == 0) {
          chars[at] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xFF;
        } else {
          chars[at] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xFF;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
