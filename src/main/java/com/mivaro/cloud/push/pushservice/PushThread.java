/*
 * Runs one push connection on its own thread. run opens a non-blocking SocketChannel and registers
 * it with a Selector. It then loops: it finishes the connect, reads server frames and writes
 * queued outgoing messages, until a connect, read or write step fails or the quit flag is set.
 * Every frame on the wire is a 4-byte big-endian length followed by that many bytes of UTF-8 JSON.
 * readMsg rebuilds frames across partial reads with a small state machine and passes each complete
 * body to DeviceMessage.decode(...).dispatch(). Other threads call queueMsg and setQuitFlag, which
 * wake the blocked select so the loop sees the new message or the flag.
 */
package com.mivaro.cloud.push.pushservice;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.mivaro.cloud.push.pushservice.jsonmsgprotocol.DeviceMessage;
import com.mivaro.cloud.push.pushservice.util.LogUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Keeps the push socket connection. The SocketChannel is Non-Blocking.
 * 
 * @see SocketChannel
 */
class PushThread extends Thread {

	private static final String TAG = "PushThread";
	// reference to PushConnManager class
	private PushConnManager mPushConnManager;

	// message list to send
	private LinkedBlockingQueue<DeviceMessage> mMsgQueue;

	/**
	 * Opened in run. queueMsg and setQuitFlag call wakeup on it from other threads, but skip that
	 * while it is still null or already closed.
	 */
	private Selector mSelector;

	// keeps the CPU awake while reading or queueing messages
	private PowerManager.WakeLock mPartialWakeLock;

	// read len
	private final int STATE_READ_LEN = 0;
	// read data
	private final int STATE_READ_DATA = 1;
	// cur state
	private int mState = STATE_READ_LEN;

	// message length
	private int mTotalLen = 4;

	// read per len
	private int mOffset = 0;

	// message content
	private byte[] mBytes;

	/**
	 * Checked once per loop pass in run; while it is set, connect, read and write failures no
	 * longer call handleException.
	 */
	private boolean mQuitFlag = false;

	PushThread(PushConnManager connManager) {
		mMsgQueue = new LinkedBlockingQueue<DeviceMessage>();

		mPushConnManager = connManager;

		PowerManager pm = (PowerManager) mPushConnManager.getContext()
				.getSystemService(Context.POWER_SERVICE);
		mPartialWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"Push");

		this.setName("PushService-" + TAG);
	}

	/**
	 * 1. connect to server 2. send message if need 3. receive message
	 */
	@Override
	public void run() {
		// Declared outside the try so the catch blocks can close a channel that was opened before
		// connect failed.
		SocketChannel socketChannel = null;

		try {
			socketChannel = SocketChannel.open();
			// In non-blocking mode connect returns at once; completion is signalled through
			// OP_CONNECT and finished in handleConn.
			socketChannel.configureBlocking(false);

			LogUtil.e(TAG, "正在进行服务器连接:" + "IP " + PushSettings.getSocketServer());
			mPushConnManager.removeSendTimeoutRunnable();
			mPushConnManager.scheduleNodeIpConnTimeoutRunnable();

			// connect to server
			socketChannel.connect(new InetSocketAddress(PushSettings
					.getSocketServer(), PushSettings.getSocketPort()));
		} catch (UnresolvedAddressException e1) {
			LogUtil.e(TAG, "Connecting exception: " + e1);
			// Both failure paths clear the connecting state, report through handleException and
			// close the channel before the thread ends.
			mPushConnManager.setConnecting(false);
			mPushConnManager.handleException();
			closeQuietly(socketChannel);
			return;
		} catch (IOException e) {
			LogUtil.e(TAG, "Connecting exception: " + e);
			mPushConnManager.setConnecting(false);
			mPushConnManager.handleException();
			closeQuietly(socketChannel);
			return;
		}

		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {
				LogUtil.d(TAG,
						"修复android 2.2使用socket产生java.net.SocketException: Bad address family的异常");
				System.setProperty("java.net.preferIPv6Addresses", "false");
			}
			mSelector = Selector.open();

			// Only OP_CONNECT is watched at first; OP_READ replaces it once handleConn succeeds.
			socketChannel.register(mSelector, SelectionKey.OP_CONNECT);

			boolean flag = true;
			while (true) {
				LogUtil.i(TAG, "正在监听连接信息...");
				// select blocks until a key is ready or wakeup is called; a wakeup can return 0,
				// so key handling is skipped and the loop goes straight to sending and the quit
				// check.
				if (mSelector.select() > 0) {
					LogUtil.i(TAG, "监听到连接回应..");
					Iterator<SelectionKey> it = mSelector.selectedKeys()
							.iterator();
					while (it.hasNext()) {
						SelectionKey sk = it.next();
						if (sk.isConnectable()) {
							// connected
							flag = handleConn((SocketChannel) sk.channel());
							if (flag) {
								// If handleConn returns false, the interest set is left as is and
								// the loop ends because flag is false.
								sk.interestOps(SelectionKey.OP_READ);
							}
						} else if (sk.isReadable()) {
							// Holds the CPU awake for the read and any dispatch of a completed
							// message; the finally releases it even if readMsg throws.
							mPartialWakeLock.acquire();
							try {
								LogUtil.i(TAG, "正在读取信息...");
								flag = readMsg((SocketChannel) sk.channel());

								sk.interestOps(SelectionKey.OP_READ);
							} finally {
								mPartialWakeLock.release();
							}
						}
						// Selected keys must be removed by hand, or the selector reports them
						// again on the next pass.
						it.remove();
					}

					if (!flag) {
						LogUtil.i(TAG, "socket读取信息失败...");
						break;
					}
				}

				// At most one queued message is written per pass of the loop.
				if (hasMsg()) {
					flag = sendMsg(socketChannel);
					if (!flag) {
						LogUtil.i(TAG, "socket发送信息失败...");
						break;
					}
				}

				// The flag is only checked here, after select returns and any send is done, so
				// setQuitFlag relies on its wakeup to end a blocked select.
				if (mQuitFlag) {
					LogUtil.i(TAG, "正在退出连接...");
					break;
				}
			}
			LogUtil.e(TAG, "连接退出成功...");
			mSelector.close();
			socketChannel.close();
		} catch (UnresolvedAddressException e1) {
			LogUtil.e(TAG, "Connecting exception: " + e1);
			mPushConnManager.setConnecting(false);
			mPushConnManager.handleException();
		} catch (IOException e) {
			LogUtil.e(TAG, "Connecting exception: " + e);
			mPushConnManager.setConnecting(false);
			mPushConnManager.handleException();
		} catch (Exception e) {
			LogUtil.e(TAG, "Connecting exception: " + e);
			mPushConnManager.setConnecting(false);
			mPushConnManager.handleException();
		} finally {
			// mSelector is still null when the failure happened before Selector.open; closing an
			// already closed selector or channel has no effect.
			if (null != mSelector) {
				try {
					mSelector.close();
				} catch (IOException e) {
					LogUtil.e(TAG, "Selector close exception: " + e);
				}
			}
			closeQuietly(socketChannel);
		}
	}

	/**
	 * read message from server
	 * 
	 * @return true if read succ,otherwise false
	 */
	private boolean readMsg(SocketChannel socketChannel) {
		try {
			// Each call does at most one read into a buffer sized to the missing bytes. A frame
			// split across several readable events is therefore assembled over several calls
			// through mState, mOffset and mTotalLen.
			if (mState == STATE_READ_LEN) {
				if (mOffset == 0) {
					mBytes = new byte[mTotalLen];
				}
				ByteBuffer buffer = ByteBuffer.allocate(mTotalLen - mOffset);
				int len = socketChannel.read(buffer);
				// -1 means the server closed the stream; returning false ends the run loop.
				if (len == -1) {
					LogUtil.d(TAG, "socket读取信息出错...,信息长度为" + len);

					if (!mQuitFlag) {
						mPushConnManager.handleException();
					}

					return false;
				}

				// flip exposes the len bytes just read from position 0; because the buffer was
				// sized to the missing bytes, they fit into mBytes at mOffset.
				buffer.flip();
				LogUtil.i(TAG, "正在读取信息..." + mOffset + " " + len + " "
						+ buffer.remaining());

				// 把数据保存下来，以后进行拼装
				buffer.get(mBytes, mOffset, len);

				mOffset += len;

				// Once all 4 header bytes are in, they are read as a big-endian int. For example,
				// 00 00 01 2C gives (1<<8)|0x2C = 300, so the body phase then reads 300 bytes.
				if (mOffset == mTotalLen) {
					// 一个完整报文头，计算报文体的长度
					mTotalLen = ((((mBytes[0] & 0xff) << 24)
							| ((mBytes[1] & 0xff) << 16)
							| ((mBytes[2] & 0xff) << 8) | (mBytes[3] & 0xff)));

					LogUtil.d(TAG, "读取的信息长度是:" + mTotalLen);

					// Only lengths from 0 to 2048 are accepted; a header with its top bit set
					// gives a negative value and ends the connection here.
					if (mTotalLen < 0 || mTotalLen > 2048) {
						if (!mQuitFlag) {
							mPushConnManager.handleException();
						}
						return false;

					}

					// Resetting mOffset makes the body phase allocate a fresh array of mTotalLen
					// bytes.
					mOffset = 0;

					mState = STATE_READ_DATA;
				}
			} else if (mState == STATE_READ_DATA) {
				if (mOffset == 0) {
					mBytes = new byte[mTotalLen];
				}

				ByteBuffer buffer = ByteBuffer.allocate(mTotalLen - mOffset);
				int len = socketChannel.read(buffer);

				if (len == -1) {
					LogUtil.d(TAG, "socket 连接已经关闭...");

					if (!mQuitFlag) {
						mPushConnManager.handleException();
					}
					return false;
				}
				buffer.flip();

				buffer.get(mBytes, mOffset, len);

				mOffset += len;
				if (mOffset == mTotalLen) {
					String content = new String(mBytes, "UTF-8");

					// Any complete server message clears the pending send timeout, not only a
					// direct reply.
					mPushConnManager.removeSendTimeoutRunnable();
					if (null != content) {
						LogUtil.d(TAG, "收到信息:" + content.toString());
						// dispatch PR or HBR or HSR to its action class
						DeviceMessage.decode(content).dispatch();

						// Reached only when decode and dispatch returned without throwing.
						mPushConnManager.setRetryTimes(0);
					}
					// Back to expecting a 4-byte header for the next frame.
					mTotalLen = 4;
					mOffset = 0;
					mState = STATE_READ_LEN;
				}
			}
		} catch (IOException e) {
			LogUtil.e(TAG, "PushThread readMsg exception: " + e);

			if (!mQuitFlag) {
				mPushConnManager.handleException();
			}

			return false;
		}
		return true;
	}

	/**
	 * send message to server
	 * 
	 * @return true if send succ,otherwise false
	 */
	private boolean sendMsg(SocketChannel socketChannel) {
		// The size check before take keeps take from blocking the selector thread. This thread is
		// the only caller of take, so a non-empty queue stays non-empty until take runs.
		DeviceMessage msg = null;
		// take one message to send
		if (mMsgQueue.size() > 0) {
			try {
				msg = mMsgQueue.take();
			} catch (InterruptedException e1) {
				// If interrupted, msg stays null and the call returns true without writing
				// anything.
				LogUtil.e(e1);
			}
		}

		if (null != msg) {
			try {
				// Messages marked as needing a reply, such as HS and HB from getMessage, restart
				// the send timeout; readMsg clears it when a full frame arrives.
				if (msg.isNeedReply()) {
					mPushConnManager.removeSendTimeoutRunnable();
					mPushConnManager.scheduleSendTimeoutRunnable();
				}
				byte[] content = msg.encode().getBytes("utf-8");

				LogUtil.d(TAG, "正在发送信息:" + msg.toString());
				int sLen = content.length;

				LogUtil.i(TAG, "发送信息的长度是:" + sLen);

				// The header holds the byte length of the UTF-8 body, not the string length, using
				// the same big-endian layout readMsg parses; 300 becomes 00 00 01 2C.
				byte[] head = { (byte) (0x000000ff & (sLen >> 24)),
						(byte) (0x000000ff & (sLen >> 16)),
						(byte) (0x000000ff & (sLen >> 8)),
						(byte) (0x000000ff & sLen) };

				// length header followed by the message body
				byte[] buffer = new byte[head.length + content.length];

				System.arraycopy(head, 0, buffer, 0, head.length);
				System.arraycopy(content, 0, buffer, head.length, content.length);
				ByteBuffer out = ByteBuffer.wrap(buffer);
				// A non-blocking write may accept only part of the buffer, so it is repeated until
				// every byte has been written.
				while (out.hasRemaining()) {
					socketChannel.write(out);
				}

			} catch (IOException e) {
				LogUtil.e(TAG, "sendMsg exception: " + e);

				if (!mQuitFlag) {
					mPushConnManager.handleException();
				}

				return false;
			}

		}
		return true;
	}

	/**
	 * handle with socketChannel when connected
	 * 
	 * @return true if handle succ,otherwise false
	 */
	private boolean handleConn(SocketChannel socketChannel) {

		try {
			// finishConnect completes the pending non-blocking connect; a false result makes run
			// leave its loop.
			if (socketChannel.finishConnect()) {
				LogUtil.i(TAG, "连接成功:" + socketChannel.socket().getLocalSocketAddress());
				mPushConnManager.removeSendTimeoutRunnable();
				// Once connected, the HS handshake is handed to PushConnManager.sendMsg;
				// HandshakeResponse.dispatch later handles the server's answer.
				mPushConnManager.setConnected(true);
				// send HS to server
				mPushConnManager.sendMsg(DeviceMessage
						.getMessage(DeviceMessage.Type.HS));
				mPushConnManager.setConnecting(false);

			} else {
				return false;
			}
		} catch (IOException e) {
			LogUtil.e(TAG, "PushThread conn exception: " + e);
			mPushConnManager.setConnecting(false);
			if (!mQuitFlag) {
				mPushConnManager.handleException();
			}
			return false;
		}
		return true;
	}

	private boolean hasMsg() {
		return mMsgQueue.size() > 0;
	}

	/**
	 * Accepts null and logs close failures instead of throwing.
	 */
	private static void closeQuietly(SocketChannel channel) {
		if (null != channel) {
			try {
				channel.close();
			} catch (IOException e) {
				LogUtil.e(TAG, "Channel close exception: " + e);
			}
		}
	}

	/**
	 * Called from another thread to stop the loop; the wakeup lets a blocked select return so run
	 * reaches the quit check.
	 */
	public void setQuitFlag() {
		mPartialWakeLock.acquire();
		mQuitFlag = true;
		if (null != mSelector && mSelector.isOpen()) {
			mSelector.wakeup();
		}
		mPartialWakeLock.release();
	}

	/**
	 * Queues a message to send and wakes up the selector
	 * 
	 * @param msg message to send
	 */
	public void queueMsg(DeviceMessage msg) {
		// wake lock Start
		mPartialWakeLock.acquire();
		LogUtil.i(TAG, "向消息队列中压入要发送的信息:" + msg.toString());
		// add on this unbounded queue does not block; the wakeup lets run send the message without
		// waiting for server data.
		mMsgQueue.add(msg);
		if (null != mSelector && mSelector.isOpen()) {
			LogUtil.i(TAG, "正在打开socket信道...");
			mSelector.wakeup();
		}
		// wake lock stop
		mPartialWakeLock.release();
	}
}
