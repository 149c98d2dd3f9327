package com.jetbrains.codeWithMe.rsa;

import com.intellij.ide.bootstrap.FlowCounter;
import com.jetbrains.codeWithMe.model.ReflectionAccessor;
import com.jetbrains.security.core.impl.lib.crypto.CryptoException;
import com.jetbrains.security.core.impl.lib.crypto.KeyMode;
import com.jetbrains.security.core.impl.lib.crypto.Provider;
import com.jetbrains.security.core.impl.lib.crypto.constraints.KeyRequest;
import com.jetbrains.security.core.impl.lib.crypto.params.KeyFactory;
import com.jetbrains.security.core.impl.lib.crypto.params.KeyParams;
import com.jetbrains.security.core.impl.lib.crypto.params.RsaKey;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

class ReflectiveBigIntegerCodec {
  private KeyParams key;
  private boolean padded;
  
  public void initialize(long seed, boolean padding, Provider params) throws Throwable {
    long unwrapSeed = seed ^ 0x703776e307bdL;
    long modulusSeed = seed ^ 0x4b5a08af920dL;
    long strengthSeed = seed ^ 0x1053e01ae891L;
    long keyFlagSeed = seed ^ 0x19f70a87e82cL;
    long modeSeed = seed ^ 0x2d82ac30ac70L;
    long requestSeed = seed ^ 0x675f189afd25L;
    long checkSeed = seed ^ 0x7c19e1f24695L;
    int guard = Guard.counter();
    boolean wrapped = params instanceof KeyFactory;
    int strength = wrapped ? 1 : 0;
    
    if (guard != 0) {
      if (wrapped) {
        KeyFactory factory = (KeyFactory) params;
        Object[] callArgs = ReflectionAccessor.args(unwrapSeed);
        Method call = ReflectionAccessor.method(9014422839397826194L, seed);
        
        try {
          params = (Provider) call.invoke(factory, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      
      ReflectionAccessor.field(9059421612259038013L, seed).setBoolean(this, padding);
      KeyParams keyParams = (KeyParams) params;
      ReflectionAccessor.field(9059096215417278347L, seed).set(this, keyParams);
      Object currentKey = ReflectionAccessor.field(9059096215417278347L, seed).get(this);
      Object[] callArgs = ReflectionAccessor.args(modulusSeed);
      Method call = ReflectionAccessor.method(9059492621661736487L, seed);
      
      Object modulus;
      
      try {
        modulus = call.invoke(currentKey, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      callArgs = ReflectionAccessor.args(modulus, strengthSeed);
      call = ReflectionAccessor.method(9058315821047570321L, seed);
      
      try {
        strength = (Integer) call.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    
    Object currentKey = ReflectionAccessor.field(9059096215417278347L, seed).get(this);
    Object[] callArgs = ReflectionAccessor.args(keyFlagSeed);
    Method call = ReflectionAccessor.method(9014031653998212164L, seed);
    
    boolean keyFlag;
    
    try {
      keyFlag = (Boolean) call.invoke(currentKey, callArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    
    callArgs = ReflectionAccessor.args(modeSeed, keyFlag, padding);
    call = ReflectionAccessor.method(9057956782320182208L, seed);
    
    KeyMode mode;
    
    try {
      mode = (KeyMode) call.invoke(this, callArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    
    callArgs = ReflectionAccessor.args(checkSeed, new KeyRequest(decodeString(558882480 + (char) -26769, 558882480 + 24037, (int) seed), strength, requestSeed, (KeyParams) ReflectionAccessor.field(9059096215417278347L, seed).get(this), mode));
    call = ReflectionAccessor.method(9058425804705404574L, seed);
    
    try {
      call.invoke(null, callArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    
    int counter = FlowCounter.get();
    
    if (seed > 0L) {
      if (counter != 0) {
        return;
      }
      
      guard++;
      counter = guard;
    }
    
    Guard.setCounter(counter);
  }
  
  public int computeByteLength(long seed) throws Throwable {
    long bitsSeed = seed ^ 0x3501c37e5695L;
    int guard = Guard.counter();
    Object currentKey = ReflectionAccessor.field(-5107048609671967981L, seed).get(this);
    Object[] callArgs = ReflectionAccessor.args(bitsSeed);
    Method call = ReflectionAccessor.method(-5106599491335992641L, seed);
    
    Object modulus;
    
    try {
      modulus = call.invoke(currentKey, callArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    
    callArgs = ReflectionAccessor.emptyArgs();
    call = ReflectionAccessor.method(-4713488905269470152L, seed);
    
    int bitLength;
    
    try {
      bitLength = (Integer) call.invoke(modulus, callArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    
    boolean isPadded = ReflectionAccessor.field(-5106525973136566363L, seed).getBoolean(this);
    
    if (guard == 0) {
      return isPadded ? 1 : 0;
    }
    
    if (isPadded) {
      return (bitLength + 7) / 8 - 1;
    }
    
    return (bitLength + 7) / 8;
  }
  
  public int computeByteLengthOf(int seedHigh, char seedMid, short seedLow) throws Throwable {
    long seed = (long) seedHigh << 32 | (long) seedMid << 48 >>> 32 | (long) seedLow << 48 >>> 48;
    long bitsSeed = seed ^ 0x43ae6cbf914L;
    int flag = Guard.flag();
    Object currentKey = ReflectionAccessor.field(1630636638783415442L, seed).get(this);
    Object[] callArgs = ReflectionAccessor.args(bitsSeed);
    Method call = ReflectionAccessor.method(1630452507036607806L, seed);
    
    Object modulus;
    
    try {
      modulus = call.invoke(currentKey, callArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    
    callArgs = ReflectionAccessor.emptyArgs();
    call = ReflectionAccessor.method(1231562885975421881L, seed);
    
    int bitLength;
    
    try {
      bitLength = (Integer) call.invoke(modulus, callArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    
    boolean isPadded = ReflectionAccessor.field(1630523611466315812L, seed).getBoolean(this);
    
    if (flag != 0) {
      return isPadded ? 1 : 0;
    }
    
    if (!isPadded) {
      return (bitLength + 7) / 8 - 1;
    }
    
    return (bitLength + 7) / 8;
  }
  
  public BigInteger decode(int seedHigh, byte[] input, char seedMid, int inOff, short seedLow, int inLen) throws Throwable {
    long seed = (long) seedHigh << 32 | (long) seedMid << 48 >>> 32 | (long) seedLow << 48 >>> 48;
    long sizeSeed = seed ^ 0x26496d818b84L;
    long modulusSeed = seed ^ 0x1348aeffdd11L;
    int flag = Guard.flag();
    int check = inLen;
    Object[] callArgs = ReflectionAccessor.args(sizeSeed);
    Method call = ReflectionAccessor.method(3649431251226901018L, seed);
    
    int blockSize;
    
    try {
      blockSize = (Integer) call.invoke(this, callArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    
    int limit = blockSize + 1;
    
    if (seedHigh >= 0 && flag == 0) {
      if (check > limit) {
        throw new CryptoException(decodeString(-2030012160 - 16382, -2030012160 - 17189, (int) seed));
      }
      
      check = inLen;
      int size = flag;
      
      if (seedHigh > 0) {
        callArgs = ReflectionAccessor.args(sizeSeed);
        call = ReflectionAccessor.method(3649431251226901018L, seed);
        
        try {
          size = (Integer) call.invoke(this, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      
      limit = size + 1;
    }
    
    checks: {
      if (seedLow > 0) {
        if (check != limit) {
          check = inOff;
          limit = flag;
          break checks;
        }
        
        check = ReflectionAccessor.field(3649569259427863585L, seed).getBoolean(this) ? 1 : 0;
        limit = flag;
      }
      
      if (seedLow < 0) {
        break checks;
      }
      
      if (limit != 0) {
        limit = flag;
        break checks;
      }
      
      if (check == 0) {
        throw new CryptoException(decodeString(-2030012160 - 16383, 2030012160 + 7620, (int) seed));
      }
      
      check = inOff;
      limit = flag;
    }
    
    byte[] block;
    
    if (limit == 0 && check == 0 && flag == 0 && inLen == input.length) {
      block = input;
    } else {
      block = new byte[limit != 0 ? check : inLen];
      callArgs = ReflectionAccessor.args(input, inOff, block, 0, inLen);
      call = ReflectionAccessor.method(3603174112168262211L, seed);
      
      try {
        call.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      if (seedMid <= '\u0000' || flag != 0) {
        int counter = seedMid > '\u0000' ? FlowCounter.get() : flag;
        ++counter;
        FlowCounter.set(counter);
        block = input;
      }
    }
    
    BigInteger value = new BigInteger(1, block);
    
    if (flag != 0) {
      return value;
    }
    
    Object currentKey = ReflectionAccessor.field(3649103241131065495L, seed).get(this);
    callArgs = ReflectionAccessor.args(modulusSeed);
    call = ReflectionAccessor.method(3649482059341873467L, seed);
    
    Object modulus;
    
    try {
      modulus = call.invoke(currentKey, callArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    
    callArgs = ReflectionAccessor.args(modulus);
    call = ReflectionAccessor.method(3824492431818959065L, seed);
    
    int order;
    
    try {
      order = (Integer) call.invoke(value, callArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    
    if (order < 0) {
      return value;
    }
    
    throw new CryptoException(decodeString(-2030012160 - 16383, 2030012160 + 7620, (int) seed));
  }
  
  public byte[] encode(BigInteger value, long seed) throws Throwable {
    long sizeSeed = seed ^ 0x5669754dd2deL;
    int sizeHigh = (int) (sizeSeed >>> 32);
    int sizeMid = (int) (sizeSeed << 32 >>> 48);
    int sizeLow = (int) (sizeSeed << 48 >>> 48);
    int guard = Guard.counter();
    Object[] callArgs = ReflectionAccessor.emptyArgs();
    Method call = ReflectionAccessor.method(-4289200484798364973L, seed);
    
    byte[] bytes;
    
    try {
      bytes = (byte[]) call.invoke(value, callArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    
    boolean isPadded = ReflectionAccessor.field(-4287814987791209734L, seed).getBoolean(this);
    int lead = isPadded ? 1 : 0;
    
    if (seed > 0L && guard != 0) {
      if (isPadded) {
        if (bytes[0] == 0) {
          callArgs = ReflectionAccessor.args(sizeHigh, (char) sizeMid, (short) sizeLow);
          call = ReflectionAccessor.method(-4287678345575994489L, seed);
          
          int outSize;
          
          try {
            outSize = (Integer) call.invoke(this, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          
          if (bytes.length > outSize) {
            byte[] trimmed = new byte[bytes.length - 1];
            callArgs = ReflectionAccessor.args(bytes, 1, trimmed, 0, trimmed.length);
            call = ReflectionAccessor.method(-4262011803517203304L, seed);
            
            try {
              call.invoke(null, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            
            return trimmed;
          }
        }
        
        callArgs = ReflectionAccessor.args(sizeHigh, (char) sizeMid, (short) sizeLow);
        call = ReflectionAccessor.method(-4287678345575994489L, seed);
        
        int outSize;
        
        try {
          outSize = (Integer) call.invoke(this, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        
        if (bytes.length < outSize) {
          callArgs = ReflectionAccessor.args(sizeHigh, (char) sizeMid, (short) sizeLow);
          call = ReflectionAccessor.method(-4287678345575994489L, seed);
          
          int blockSize;
          
          try {
            blockSize = (Integer) call.invoke(this, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          
          byte[] filled = new byte[blockSize];
          callArgs = ReflectionAccessor.args(bytes, 0, filled, filled.length - bytes.length, bytes.length);
          call = ReflectionAccessor.method(-4262011803517203304L, seed);
          
          try {
            call.invoke(null, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          
          return filled;
        }
        
        return bytes;
      }
      
      lead = bytes[0];
    }
    
    byte[] result;
    
    if (guard == 0) {
      result = new byte[lead];
      callArgs = ReflectionAccessor.args(bytes, 0, result, 0, result.length);
      call = ReflectionAccessor.method(-4262011803517203304L, seed);
      
      try {
        call.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } else if (lead != 0) {
      result = new byte[bytes.length];
      callArgs = ReflectionAccessor.args(bytes, 0, result, 0, result.length);
      call = ReflectionAccessor.method(-4262011803517203304L, seed);
      
      try {
        call.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } else {
      result = new byte[bytes.length - 1];
      callArgs = ReflectionAccessor.args(bytes, 1, result, 0, result.length);
      call = ReflectionAccessor.method(-4262011803517203304L, seed);
      
      try {
        call.invoke(null, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      if (seed < 0L) {
        result = new byte[guard];
        callArgs = ReflectionAccessor.args(bytes, 0, result, 0, result.length);
        call = ReflectionAccessor.method(-4262011803517203304L, seed);
        
        try {
          call.invoke(null, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    
    // wipe the intermediate array
    callArgs = ReflectionAccessor.args(bytes, (byte) 0);
    call = ReflectionAccessor.method(-4262267939034112613L, seed);
    
    try {
      call.invoke(null, callArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    
    return result;
  }
  
  public BigInteger decryptCrt(BigInteger input, int seedHigh, char seedMid, short seedLow) throws Throwable {
    long seed = (long) seedHigh << 32 | (long) seedMid << 48 >>> 32 | (long) seedLow << 48 >>> 48;
    long exponentSeed = seed ^ 0x4105c16cfa33L;
    long primePSeed = seed ^ 0x3a3c1032157aL;
    long primeQSeed = seed ^ 0xbf5ddd45acaL;
    long exponentPSeed = seed ^ 0x5b5085c72091L;
    int exponentPHigh = (int) (exponentPSeed >>> 32);
    int exponentPMid = (int) (exponentPSeed << 32 >>> 48);
    int exponentPLow = (int) (exponentPSeed << 48 >>> 48);
    long exponentQSeed = seed ^ 0x400e6138e265L;
    long coefficientSeed = seed ^ 0x43c6f7872433L;
    int coefficientHigh = (int) (coefficientSeed >>> 32);
    int coefficientMid = (int) (coefficientSeed << 32 >>> 48);
    int coefficientLow = (int) (coefficientSeed << 48 >>> 48);
    long modulusSeed = seed ^ 0xd8f16902eb6L;
    long privateExponentSeed = seed ^ 0x67b2b8304f1bL;
    int guard = Guard.counter();
    Object[] callArgs;
    Method call;
    
    crt: {
      KeyParams current = (KeyParams) ReflectionAccessor.field(-4538741290904849616L, seed).get(this);
      
      if (guard != 0) {
        if (!(current instanceof RsaKey)) {
          break crt;
        }
        
        current = (KeyParams) ReflectionAccessor.field(-4538741290904849616L, seed).get(this);
      }
      
      RsaKey crtKey = (RsaKey) current;
      callArgs = ReflectionAccessor.args(exponentSeed);
      call = ReflectionAccessor.method(-4538633663773962899L, seed);
      
      BigInteger publicExponent;
      
      try {
        publicExponent = (BigInteger) call.invoke(crtKey, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      if (guard == 0) {
        return publicExponent;
      }
      
      if (publicExponent == null) {
        break crt;
      }
      
      callArgs = ReflectionAccessor.args(primePSeed);
      call = ReflectionAccessor.method(-4538526040062114376L, seed);
      
      BigInteger primeP;
      
      try {
        primeP = (BigInteger) call.invoke(crtKey, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      callArgs = ReflectionAccessor.args(primeQSeed);
      call = ReflectionAccessor.method(-4539561747038385074L, seed);
      
      BigInteger primeQ;
      
      try {
        primeQ = (BigInteger) call.invoke(crtKey, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      callArgs = ReflectionAccessor.args(exponentPHigh, (char) exponentPMid, (short) exponentPLow);
      call = ReflectionAccessor.method(-4539511734940969602L, seed);
      
      BigInteger exponentP;
      
      try {
        exponentP = (BigInteger) call.invoke(crtKey, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      callArgs = ReflectionAccessor.args(exponentQSeed);
      call = ReflectionAccessor.method(-4539447561221797284L, seed);
      
      BigInteger exponentQ;
      
      try {
        exponentQ = (BigInteger) call.invoke(crtKey, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      callArgs = ReflectionAccessor.args(coefficientHigh, (char) coefficientMid, (short) coefficientLow);
      call = ReflectionAccessor.method(-4539361560918100556L, seed);
      
      BigInteger coefficient;
      
      try {
        coefficient = (BigInteger) call.invoke(crtKey, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      callArgs = ReflectionAccessor.args(primeP);
      call = ReflectionAccessor.method(-4539280741825552141L, seed);
      
      Object reducedP;
      
      try {
        reducedP = call.invoke(input, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      callArgs = ReflectionAccessor.args(exponentP, primeP);
      call = ReflectionAccessor.method(-4128169667635673683L, seed);
      
      BigInteger partP;
      
      try {
        partP = (BigInteger) call.invoke(reducedP, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      callArgs = ReflectionAccessor.args(primeQ);
      call = ReflectionAccessor.method(-4539280741825552141L, seed);
      
      Object reducedQ;
      
      try {
        reducedQ = call.invoke(input, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      callArgs = ReflectionAccessor.args(exponentQ, primeQ);
      call = ReflectionAccessor.method(-4128169667635673683L, seed);
      
      BigInteger partQ;
      
      try {
        partQ = (BigInteger) call.invoke(reducedQ, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      callArgs = ReflectionAccessor.args(partQ);
      call = ReflectionAccessor.method(-4490537078352913313L, seed);
      
      BigInteger difference;
      
      try {
        difference = (BigInteger) call.invoke(partP, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      callArgs = ReflectionAccessor.args(coefficient);
      call = ReflectionAccessor.method(-4128441491533174463L, seed);
      
      BigInteger scaled;
      
      try {
        scaled = (BigInteger) call.invoke(difference, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      callArgs = ReflectionAccessor.args(primeP);
      call = ReflectionAccessor.method(-4128655961499329026L, seed);
      
      BigInteger reduced;
      
      try {
        reduced = (BigInteger) call.invoke(scaled, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      callArgs = ReflectionAccessor.args(primeQ);
      call = ReflectionAccessor.method(-4128441491533174463L, seed);
      
      Object lifted;
      
      try {
        lifted = call.invoke(reduced, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      callArgs = ReflectionAccessor.args(partQ);
      call = ReflectionAccessor.method(-4128194806129513344L, seed);
      
      BigInteger result;
      
      try {
        result = (BigInteger) call.invoke(lifted, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      callArgs = ReflectionAccessor.args(modulusSeed);
      call = ReflectionAccessor.method(-4538908934264311140L, seed);
      
      Object modulus;
      
      try {
        modulus = call.invoke(crtKey, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      callArgs = ReflectionAccessor.args(publicExponent, modulus);
      call = ReflectionAccessor.method(-4128169667635673683L, seed);
      
      BigInteger recovered;
      
      try {
        recovered = (BigInteger) call.invoke(result, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      // verify the result by re-applying the public exponent
      Object verified = recovered;
      
      if (seedLow <= 0) {
        callArgs = ReflectionAccessor.args(input);
        call = ReflectionAccessor.method(-4127653960154080820L, seed);
        
        try {
          verified = call.invoke(verified, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      
      if ((Boolean) verified) {
        return result;
      }
      
      throw new IllegalStateException(decodeString(1064288400 + 2583, 1064288400 + 1746, (int) seed));
    }
    
    Object currentKey = ReflectionAccessor.field(-4538741290904849616L, seed).get(this);
    callArgs = ReflectionAccessor.args(privateExponentSeed);
    call = ReflectionAccessor.method(-4539212249761747412L, seed);
    
    Object exponent;
    
    try {
      exponent = call.invoke(currentKey, callArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    
    Object keyAgain = ReflectionAccessor.field(-4538741290904849616L, seed).get(this);
    callArgs = ReflectionAccessor.args(modulusSeed);
    call = ReflectionAccessor.method(-4538908934264311140L, seed);
    
    Object modulus;
    
    try {
      modulus = call.invoke(keyAgain, callArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    
    callArgs = ReflectionAccessor.args(exponent, modulus);
    call = ReflectionAccessor.method(-4128169667635673683L, seed);
    
    try {
      return (BigInteger) call.invoke(input, callArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }
  
  private KeyMode selectMode(long seed, boolean keyFlag, boolean padding) throws IllegalAccessException {
    int flag = Guard.flag();
    boolean strict = seed > 0L && flag == 0;
    boolean primary = strict ? (keyFlag && padding) : keyFlag;
    boolean secondary = strict ? (!keyFlag && padding) : keyFlag;
    boolean fallback = flag != 0 ? keyFlag : (seed > 0L ? (!keyFlag && !padding) : !keyFlag);
    boolean selected = primary;
    
    if (flag == 0) {
      if (seed >= 0L) {
        if (primary) {
          return (KeyMode) ReflectionAccessor.field(-3331147849319868769L, seed).get(null);
        }
        
        selected = secondary;
      }
      
      if (selected) {
        return (KeyMode) ReflectionAccessor.field(-3329572524744758579L, seed).get(null);
      }
      
      selected = fallback;
    }
    
    if (selected) {
      return (KeyMode) ReflectionAccessor.field(-3331214206648181936L, seed).get(null);
    }
    
    return (KeyMode) ReflectionAccessor.field(-3329683561313628599L, seed).get(null);
  }
  
  private static String decodeString(int token, int salt, int seed) {
    int index = ((token ^ seed ^ 0x0F72) & 0xFFFF);
    
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      
      switch (chars[0] & 255) {
        case 0:
          shift = 141;
          break;
        case 1:
          shift = 86;
          break;
        case 2:
          shift = 38;
          break;
        case 3:
          shift = 99;
          break;
        case 4:
          shift = 177;
          break;
        case 5:
          shift = 52;
          break;
        case 6:
          shift = 106;
          break;
        case 7:
          shift = 29;
          break;
        case 8:
          shift = 91;
          break;
        case 9:
          shift = 167;
          break;
        case 10:
          shift = 100;
          break;
        case 11:
          shift = 216;
          break;
        case 12:
          shift = 93;
          break;
        case 13:
          shift = 69;
          break;
        case 14:
          shift = 214;
          break;
        case 15:
          shift = 144;
          break;
        case 16:
          shift = 201;
          break;
        case 17:
          shift = 55;
          break;
        case 18:
          shift = 2;
          break;
        case 19:
          shift = 37;
          break;
        case 20:
          shift = 45;
          break;
        case 21:
          shift = 217;
          break;
        case 22:
          shift = 134;
          break;
        case 23:
          shift = 59;
          break;
        case 24:
          shift = 102;
          break;
        case 25:
          shift = 49;
          break;
        case 26:
          shift = 247;
          break;
        case 27:
          shift = 116;
          break;
        case 28:
          shift = 150;
          break;
        case 29:
          shift = 160;
          break;
        case 30:
          shift = 173;
          break;
        case 31:
          shift = 208;
          break;
        case 32:
          shift = 72;
          break;
        case 33:
          shift = 127;
          break;
        case 34:
          shift = 88;
          break;
        case 35:
          shift = 207;
          break;
        case 36:
          shift = 73;
          break;
        case 37:
          shift = 22;
          break;
        case 38:
          shift = 228;
          break;
        case 39:
          shift = 75;
          break;
        case 40:
          shift = 94;
          break;
        case 41:
          shift = 248;
          break;
        case 42:
          shift = 149;
          break;
        case 43:
          shift = 237;
          break;
        case 44:
          shift = 255;
          break;
        case 45:
          shift = 110;
          break;
        case 46:
          shift = 176;
          break;
        case 47:
          shift = 158;
          break;
        case 48:
          shift = 220;
          break;
        case 49:
          shift = 229;
          break;
        case 50:
          shift = 215;
          break;
        case 51:
          shift = 135;
          break;
        case 52:
          shift = 58;
          break;
        case 53:
          shift = 136;
          break;
        case 54:
          shift = 24;
          break;
        case 55:
          shift = 192;
          break;
        case 56:
          shift = 9;
          break;
        case 57:
          shift = 79;
          break;
        case 58:
          shift = 143;
          break;
        case 59:
          shift = 5;
          break;
        case 60:
          shift = 130;
          break;
        case 61:
          shift = 109;
          break;
        case 62:
          shift = 10;
          break;
        case 63:
          shift = 209;
          break;
        case 64:
          shift = 20;
          break;
        case 65:
          shift = 77;
          break;
        case 66:
          shift = 230;
          break;
        case 67:
          shift = 87;
          break;
        case 68:
          shift = 241;
          break;
        case 69:
          shift = 188;
          break;
        case 70:
          shift = 146;
          break;
        case 71:
          shift = 65;
          break;
        case 72:
          shift = 76;
          break;
        case 73:
          shift = 95;
          break;
        case 74:
          shift = 172;
          break;
        case 75:
          shift = 148;
          break;
        case 76:
          shift = 147;
          break;
        case 77:
          shift = 120;
          break;
        case 78:
          shift = 16;
          break;
        case 79:
          shift = 211;
          break;
        case 80:
          shift = 47;
          break;
        case 81:
          shift = 64;
          break;
        case 82:
          shift = 42;
          break;
        case 83:
          shift = 190;
          break;
        case 84:
          shift = 226;
          break;
        case 85:
          shift = 124;
          break;
        case 86:
          shift = 34;
          break;
        case 87:
          shift = 63;
          break;
        case 88:
          shift = 195;
          break;
        case 89:
          shift = 27;
          break;
        case 90:
          shift = 126;
          break;
        case 91:
          shift = 56;
          break;
        case 92:
          shift = 139;
          break;
        case 93:
          shift = 60;
          break;
        case 94:
          shift = 254;
          break;
        case 95:
          shift = 68;
          break;
        case 96:
          shift = 131;
          break;
        case 97:
          shift = 153;
          break;
        case 98:
          shift = 170;
          break;
        case 99:
          shift = 36;
          break;
        case 100:
          shift = 179;
          break;
        case 101:
          shift = 30;
          break;
        case 102:
          shift = 166;
          break;
        case 103:
          shift = 101;
          break;
        case 104:
          shift = 6;
          break;
        case 105:
          shift = 138;
          break;
        case 106:
          shift = 183;
          break;
        case 107:
          shift = 92;
          break;
        case 108:
          shift = 186;
          break;
        case 109:
          shift = 221;
          break;
        case 110:
          shift = 35;
          break;
        case 111:
          shift = 222;
          break;
        case 112:
          shift = 198;
          break;
        case 113:
          shift = 184;
          break;
        case 114:
          shift = 191;
          break;
        case 115:
          shift = 78;
          break;
        case 116:
          shift = 193;
          break;
        case 117:
          shift = 154;
          break;
        case 118:
          shift = 164;
          break;
        case 119:
          shift = 117;
          break;
        case 120:
          shift = 4;
          break;
        case 121:
          shift = 90;
          break;
        case 122:
          shift = 242;
          break;
        case 123:
          shift = 74;
          break;
        case 124:
          shift = 62;
          break;
        case 125:
          shift = 123;
          break;
        case 126:
          shift = 245;
          break;
        case 127:
          shift = 121;
          break;
        case 128:
          shift = 219;
          break;
        case 129:
          shift = 225;
          break;
        case 130:
          shift = 240;
          break;
        case 131:
          shift = 244;
          break;
        case 132:
          shift = 0;
          break;
        case 133:
          shift = 249;
          break;
        case 134:
          shift = 234;
          break;
        case 135:
          shift = 169;
          break;
        case 136:
          shift = 157;
          break;
        case 137:
          shift = 103;
          break;
        case 138:
          shift = 43;
          break;
        case 139:
          shift = 174;
          break;
        case 140:
          shift = 218;
          break;
        case 141:
          shift = 46;
          break;
        case 142:
          shift = 180;
          break;
        case 143:
          shift = 113;
          break;
        case 144:
          shift = 13;
          break;
        case 145:
          shift = 97;
          break;
        case 146:
          shift = 231;
          break;
        case 147:
          shift = 89;
          break;
        case 148:
          shift = 133;
          break;
        case 149:
          shift = 108;
          break;
        case 150:
          shift = 246;
          break;
        case 151:
          shift = 61;
          break;
        case 152:
          shift = 251;
          break;
        case 153:
          shift = 224;
          break;
        case 154:
          shift = 18;
          break;
        case 155:
          shift = 235;
          break;
        case 156:
          shift = 40;
          break;
        case 157:
          shift = 194;
          break;
        case 158:
          shift = 232;
          break;
        case 159:
          shift = 128;
          break;
        case 160:
          shift = 202;
          break;
        case 161:
          shift = 57;
          break;
        case 162:
          shift = 32;
          break;
        case 163:
          shift = 70;
          break;
        case 164:
          shift = 236;
          break;
        case 165:
          shift = 48;
          break;
        case 166:
          shift = 80;
          break;
        case 167:
          shift = 203;
          break;
        case 168:
          shift = 252;
          break;
        case 169:
          shift = 137;
          break;
        case 170:
          shift = 15;
          break;
        case 171:
          shift = 156;
          break;
        case 172:
          shift = 165;
          break;
        case 173:
          shift = 223;
          break;
        case 174:
          shift = 185;
          break;
        case 175:
          shift = 81;
          break;
        case 176:
          shift = 26;
          break;
        case 177:
          shift = 8;
          break;
        case 178:
          shift = 227;
          break;
        case 179:
          shift = 178;
          break;
        case 180:
          shift = 161;
          break;
        case 181:
          shift = 196;
          break;
        case 182:
          shift = 253;
          break;
        case 183:
          shift = 155;
          break;
        case 184:
          shift = 152;
          break;
        case 185:
          shift = 21;
          break;
        case 186:
          shift = 142;
          break;
        case 187:
          shift = 44;
          break;
        case 188:
          shift = 3;
          break;
        case 189:
          shift = 187;
          break;
        case 190:
          shift = 83;
          break;
        case 191:
          shift = 54;
          break;
        case 192:
          shift = 41;
          break;
        case 193:
          shift = 171;
          break;
        case 194:
          shift = 163;
          break;
        case 195:
          shift = 239;
          break;
        case 196:
          shift = 66;
          break;
        case 197:
          shift = 7;
          break;
        case 198:
          shift = 104;
          break;
        case 199:
          shift = 39;
          break;
        case 200:
          shift = 82;
          break;
        case 201:
          shift = 12;
          break;
        case 202:
          shift = 17;
          break;
        case 203:
          shift = 129;
          break;
        case 204:
          shift = 205;
          break;
        case 205:
          shift = 151;
          break;
        case 206:
          shift = 119;
          break;
        case 207:
          shift = 112;
          break;
        case 208:
          shift = 238;
          break;
        case 209:
          shift = 84;
          break;
        case 210:
          shift = 118;
          break;
        case 211:
          shift = 132;
          break;
        case 212:
          shift = 233;
          break;
        case 213:
          shift = 114;
          break;
        case 214:
          shift = 125;
          break;
        case 215:
          shift = 197;
          break;
        case 216:
          shift = 145;
          break;
        case 217:
          shift = 28;
          break;
        case 218:
          shift = 206;
          break;
        case 219:
          shift = 111;
          break;
        case 220:
          shift = 1;
          break;
        case 221:
          shift = 210;
          break;
        case 222:
          shift = 53;
          break;
        case 223:
          shift = 98;
          break;
        case 224:
          shift = 31;
          break;
        case 225:
          shift = 162;
          break;
        case 226:
          shift = 67;
          break;
        case 227:
          shift = 204;
          break;
        case 228:
          shift = 71;
          break;
        case 229:
          shift = 159;
          break;
        case 230:
          shift = 175;
          break;
        case 231:
          shift = 14;
          break;
        case 232:
          shift = 96;
          break;
        case 233:
          shift = 105;
          break;
        case 234:
          shift = 122;
          break;
        case 235:
          shift = 33;
          break;
        case 236:
          shift = 212;
          break;
        case 237:
          shift = 181;
          break;
        case 238:
          shift = 115;
          break;
        case 239:
          shift = 140;
          break;
        case 240:
          shift = 243;
          break;
        case 241:
          shift = 51;
          break;
        case 242:
          shift = 25;
          break;
        case 243:
          shift = 19;
          break;
        case 244:
          shift = 199;
          break;
        case 245:
          shift = 213;
          break;
        case 246:
          shift = 250;
          break;
        case 247:
          shift = 189;
          break;
        case 248:
          shift = 23;
          break;
        case 249:
          shift = 182;
          break;
        case 250:
          shift = 200;
          break;
        case 251:
          shift = 50;
          break;
        case 252:
          shift = 11;
          break;
        case 253:
          shift = 107;
          break;
        case 254:
          shift = 168;
          break;
        default:
          shift = 85;
          break;
      }
      
      int mix = salt ^ seed;
      int evenKey = (mix & 255) - shift;
      
      if (evenKey < 0) {
        evenKey += 256;
      }
      
      int oddKey = ((mix & 65535) >>> 8) - shift;
      
      if (oddKey < 0) {
        oddKey += 256;
      }
      
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
        }
      }
      
      decodedStrings[index] = (new String(chars)).intern();
    }
    
    return decodedStrings[index];
  }
  
  private static final String[] encodedStrings;
  
  private static final String[] decodedStrings;
  
  static {
    String[] strings = new String[4];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    int chunkLength = 3;
    int salt = 64;
    boolean secondPart = false;
    int position = -1;
    
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      
      // the first character is decoded before the bounds check
      do {
        int mask;
        
        switch (index % 7) {
          case 0:
            mask = 43;
            break;
          case 1:
            mask = 116;
            break;
          case 2:
            mask = 2;
            break;
          case 3:
            mask = 17;
            break;
          case 4:
            mask = 87;
            break;
          case 5:
            mask = 16;
            break;
          default:
            mask = 118;
            break;
        }
        
        chars[index] = (char) (chars[index] ^ (salt ^ mask));
        index++;
      } while (index < chars.length);
      
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      
      if (position < dataLength) {
        chunkLength = data.charAt(position);
      } else if (secondPart) {
        break;
      } else {
        data = "";
        dataLength = data.length();
        chunkLength = 31;
        salt = 86;
        secondPart = true;
        position = -1;
      }
    }
    
    encodedStrings = strings;
    decodedStrings = new String[4];
  }
}
