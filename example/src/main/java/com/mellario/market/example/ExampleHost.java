/*
 * Runs one request of the "app" plug-in from the command line. It builds the request and an empty
 * response from the arguments, wires the JDBC and Redis DAOs, and creates the handler whose
 * service code matches the first argument. The DAOs go in through setters, then the loopback
 * address, then it calls handle and prints the response, any extended items and the log. Nothing
 * outside this method keeps state between runs.
 */
package com.mellario.market.example;

import com.channel.cache.FetchService;
import com.channel.contentstore.redis.RedisContentStore;
import com.mellario.market.commons.sap.ExtendedItem;
import com.mellario.market.commons.sap.SapRequest;
import com.mellario.market.servicelogic.factory.annotation.TransactionService;
import com.mellario.market.servicelogic.handler.TransactionException;
import com.mellario.market.servicelogic.handler.TransactionHandler;
import com.mellario.market.servicelogic.handler.applist.ExtItemDao;
import com.mellario.market.servicelogic.interceptor.Extendable;
import com.mellario.market.servicelogic.interceptor.SapRequestAware;
import com.mellario.market.servicelogic.log.Recordable;
import com.mellario.market.servicelogic.plugin.app.ApkDownloadService;
import com.mellario.market.servicelogic.plugin.app.DetailsByPkgDownloadService;
import com.mellario.market.servicelogic.plugin.app.DetailsDownloadService;
import com.mellario.market.servicelogic.plugin.app.bean.ApkDownloadRequest;
import com.mellario.market.servicelogic.plugin.app.bean.ApkDownloadResponse;
import com.mellario.market.servicelogic.plugin.app.bean.DetailsDownloadRequest;
import com.mellario.market.servicelogic.plugin.app.bean.DetailsDownloadResponse;
import com.mellario.market.servicelogic.plugin.app.dao.apk.CachedApkDao;
import com.mellario.market.servicelogic.plugin.app.dao.apk.DefaultApkDao;
import com.mellario.market.servicelogic.plugin.app.dao.block.BlockDao;
import com.mellario.market.servicelogic.plugin.app.dao.block.CachedBlockDao;
import com.mellario.market.servicelogic.plugin.app.dao.block.DefaultBlockDao;
import com.mellario.market.servicelogic.plugin.app.dao.block.RedisBlockDao;

import java.lang.reflect.Method;
import java.net.InetAddress;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import redis.clients.jedis.JedisPooled;

/**
 * Plays the part of the server that loads the "app" plug-in: wires the DAOs, makes one handler for
 * the request named by the arguments, calls it and prints the response, the extended items and
 * the log. Settings are system properties: jdbc.url, jdbc.user, jdbc.password, redis.host,
 * redis.port and blockDao (DefaultBlockDao, CachedBlockDao or RedisBlockDao).
 */
public final class ExampleHost {

    private static final Class<?>[] SERVICES = {
            ApkDownloadService.class, DetailsDownloadService.class, DetailsByPkgDownloadService.class };

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        Object request;
        Object response;
        // A missing first argument becomes the empty string, so it falls to the usage case rather
        // than throwing.
        switch (args.length > 0 ? args[0] : "") {
        case "apk":
            ApkDownloadRequest apkRequest = new ApkDownloadRequest();
            apkRequest.setAppId(Integer.parseInt(args[1]));
            apkRequest.setAppVer(Integer.parseInt(args[2]));
            apkRequest.setBeginOffset(Integer.parseInt(args[3]));
            apkRequest.setEndOffset(Integer.parseInt(args[4]));
            request = apkRequest;
            response = new ApkDownloadResponse();
            break;
        case "details":
        case "detailsByPkg":
            DetailsDownloadRequest detailsRequest = new DetailsDownloadRequest();
            // "details" keys the lookup by id and "detailsByPkg" by package; both then read the
            // version from the third argument.
            if ("details".equals(args[0])) {
                detailsRequest.setAppId(Integer.parseInt(args[1]));
            } else {
                detailsRequest.setAppPkg(args[1]);
            }
            detailsRequest.setAppVer(Integer.parseInt(args[2]));
            request = detailsRequest;
            response = new DetailsDownloadResponse();
            break;
        default:
            System.err.println("usage: apk APPID APPVER BEGIN END | details APPID APPVER | detailsByPkg PACKAGE APPVER");
            System.exit(2);
            // The return is needed after exit so the compiler treats request and response as
            // assigned.
            return;
        }

        // Uses the same property names and defaults as the tests' TestHost, so both reach the same
        // database.
        JdbcTemplate jt = new JdbcTemplate(new DriverManagerDataSource(
                System.getProperty("jdbc.url", "jdbc:mariadb://127.0.0.1:3306/test"),
                System.getProperty("jdbc.user", "root"), System.getProperty("jdbc.password", "")));
        JedisPooled jedis = new JedisPooled(System.getProperty("redis.host", "127.0.0.1"),
                Integer.getInteger("redis.port", 6379));
        FetchService fetchService = new FetchService(jedis);
        DefaultBlockDao defaultBlockDao = new DefaultBlockDao(jt);
        BlockDao blockDao;
        // Each block DAO choice wraps the same DefaultBlockDao; the Redis one keeps lists in the
        // same Redis as the fetch cache.
        switch (System.getProperty("blockDao", "DefaultBlockDao")) {
        case "DefaultBlockDao":
            blockDao = defaultBlockDao;
            break;
        case "CachedBlockDao":
            blockDao = new CachedBlockDao(defaultBlockDao, fetchService);
            break;
        case "RedisBlockDao":
            blockDao = new RedisBlockDao(defaultBlockDao, new RedisContentStore(jedis));
            break;
        default:
            throw new IllegalArgumentException("blockDao: " + System.getProperty("blockDao"));
        }
        // Each object here is a candidate for every one-argument setter of the handler.
        Object[] daos = { new CachedApkDao(new DefaultApkDao(jt), fetchService), blockDao, new ExtItemDao(jt) };

        // One new handler per request, found by its service code; each setter gets the DAO of its type.
        Object handler = null;
        for (Class<?> service : SERVICES) {
            // The first argument is matched against each service's code, so the command words must
            // equal those codes.
            if (service.getAnnotation(TransactionService.class).code().equals(args[0])) {
                handler = service.getDeclaredConstructor().newInstance();
            }
        }
        // getMethods also lists inherited public setters; a setter is called for every DAO its
        // parameter type accepts.
        for (Method method : handler.getClass().getMethods()) {
            for (Object dao : daos) {
                if (method.getName().startsWith("set") && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(dao)) {
                    method.invoke(handler, dao);
                }
            }
        }
        // The loopback address stands for the client, so the log records it as clientIp.
        if (handler instanceof SapRequestAware) {
            ((SapRequestAware) handler).setSapRequest(
                    new SapRequest(InetAddress.getLoopbackAddress().getHostAddress()));
        }

        // A TransactionException is printed and ends the run with status 1; any other exception
        // propagates out of main.
        try {
            ((TransactionHandler<Object, Object>) handler).handle(request, response);
        } catch (TransactionException e) {
            System.err.println(e);
            System.exit(1);
        }
        // The response prints first, then the extended items, then the log, and each of the last
        // two only when the handler provides them.
        System.out.println(response);
        if (handler instanceof Extendable) {
            for (ExtendedItem item : ((Extendable) handler).getExtendedItems()) {
                System.out.println(item);
            }
        }
        if (handler instanceof Recordable) {
            System.out.println(((Recordable) handler).getInvokeStatus());
        }
        // Closes the Redis pool only on normal completion; both exit paths stop the process before
        // reaching this line.
        jedis.close();
    }
}
